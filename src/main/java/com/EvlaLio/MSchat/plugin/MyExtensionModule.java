/*
 * Gives conversations an extension area with the library's own image plugin, audio and video
 * plugins together when BaseApp.isvideo is set, and a gift plugin that is always added last.
 */
package com.EvlaLio.MSchat.plugin;

import com.EvlaLio.MSchat.base.BaseApp;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话扩展区域的插件模块
 */

public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list=new ArrayList<>();
        list.add(new ImagePlugin());
        // isvideo alone controls both audio and video here; BaseApp.isAudio is not consulted.
        if (BaseApp.isvideo){
            list.add(new MyAudioPlugin());
            list.add(new MyVideoPlugin());
        }
        // Unlike the modules in AcountExtensionModule, the gift plugin here is added without
        // checking any flag.
        list.add(new MyGiftPlugin());
        return  list;
    }

}
