package ua.evretec.brizsmarttv.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's annotation processor generates GlideApp from this module.
 */
@GlideModule
class BrizSmartTVGlideModule : AppGlideModule()
