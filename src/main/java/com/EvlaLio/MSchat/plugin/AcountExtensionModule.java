/*
 * Supplies two extension modules for the conversation input area. Each builds its plugin list from
 * BaseApp flags at call time: image always, gift when isGift or isShowUto is set, video when
 * isvideo is set, and audio when isAudio is set.
 */
package com.EvlaLio.MSchat.plugin;

import com.EvlaLio.MSchat.base.BaseApp;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

//不同类型会话的扩展插件模块（1）普通消息   （2）特殊消息
public class AcountExtensionModule {
     /**
      * The conversation type parameter is not consulted, so every conversation using this module
      * gets the same list.
      */
     public static class SpecialCountExtensionModule extends DefaultExtensionModule {
         @Override
         public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
             // A fresh list is built on every call, so flag changes take effect the next time the
             // plugins are requested.
             List<IPluginModule> pluginModules = new ArrayList<>();
             pluginModules.add(new MyImagePlugin());//图片
             // Either flag alone enables the gift plugin.
             if (BaseApp.isGift||BaseApp.isShowUto){
                 pluginModules.add(new MyGiftPlugin());//礼物
             }
             if (BaseApp.isvideo){
                 pluginModules.add(new MyVideoPlugin());//视频
             }
             if (BaseApp.isAudio){
                 pluginModules.add(new MyAudioPlugin());//音频
             }
             return  pluginModules;
         }
     }
     /**
      * Builds exactly the same list as SpecialCountExtensionModule.
      */
     public static class NormalCountExtensionModule extends DefaultExtensionModule {
         @Override
         public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
             List<IPluginModule> pluginModules = new ArrayList<>();
             // With all flags on, the list order is image, gift, video, audio.
             pluginModules.add(new MyImagePlugin());//图片

             if (BaseApp.isGift||BaseApp.isShowUto){
                 pluginModules.add(new MyGiftPlugin());//礼物
             }
             if (BaseApp.isvideo){
                 pluginModules.add(new MyVideoPlugin());//视频
             }
             if (BaseApp.isAudio){
                 pluginModules.add(new MyAudioPlugin());//音频
             }
             return  pluginModules;
         }
     }
}
