/*
 * Plain data holder for one short video and its owner, with public fields and defaults, including
 * a nested list of the same type; it has no methods.
 */
package com.EvlaLio.MSchat.bean;

import java.util.List;

public class ShortVideo {

	public String resourceId = "";
	public String videoId = "";
	public String userId = "";
	public String avatar;
	public String nickName;
	public String city;
	public boolean isLike = false;
	public int likesCount = 0;

	public boolean is_online = false;
	public String nick_name;//视频用的用户nick
	public String user_id = "";//视频用的用户id
	public String online = "0";
	public String video_url;
	/**
	 * Nested list of the same type, so one instance can carry a batch of videos.
	 */
	public List<ShortVideo> list;

	public boolean is_video_cover = false;

	public String video_pay;

	public boolean video_enable = true;
}
