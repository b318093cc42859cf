package com.EvlaLio.MSchat.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests 使用的默认请求选项
 */
public final class GlideOptions extends RequestOptions {
}
