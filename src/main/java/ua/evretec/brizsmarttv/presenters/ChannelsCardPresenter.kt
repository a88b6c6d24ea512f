/*
 * Presents each Channel as a leanback image card with its name shown under the picture.
 * onBindViewHolder loads the channel logo through Glide.
 */
package ua.evretec.brizsmarttv.presenters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.api.NetworkConstants
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.glide.GlideApp

class ChannelsCardPresenter(val context: Context) : Presenter() {

    /**
     * Cards are built with this themed wrapper rather than the parent's context, so
     * DefaultCardTheme styles every card.
     */
    private val mContext: Context = ContextThemeWrapper(context, R.style.DefaultCardTheme)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val cardView = ImageCardView(mContext)
        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView.infoVisibility = View.VISIBLE
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        // Items must be Channel, and any other type throws ClassCastException.
        val channel = item as Channel
        val iCardView = viewHolder.view as ImageCardView
        iCardView.titleText = channel.name
        // The logo URL joins the server base, the id and ".png", so id 42 loads SERVER_LOGO_IMAGE
        // + "42.png". The movie drawable shows while loading and again if the load fails.
        GlideApp.with(iCardView.context)
            .load(NetworkConstants.SERVER_LOGO_IMAGE + channel.id + ".png")
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .apply(RequestOptions.placeholderOf(R.drawable.movie))
                .error(R.drawable.movie)
            .into(iCardView.mainImageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }


}
