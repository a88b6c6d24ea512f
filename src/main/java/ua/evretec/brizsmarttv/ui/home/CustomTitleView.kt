/*
 * Supplies a Leanback browse screen with a custom title bar holding a badge image, a text title, a
 * clock and a search orb. It hands the framework a TitleViewAdapter that forwards each call to
 * this view's properties and methods. Visibility is driven by two inputs: the flags passed to
 * updateComponentsVisibility, and whether a search listener has been set. The badge replaces the
 * text whenever a drawable exists. The orb shows only when search is both allowed by the flags and
 * has a listener.
 */
package ua.evretec.brizsmarttv.ui.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView

import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter

import ua.evretec.brizsmarttv.R

class CustomTitleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle), TitleViewAdapter.Provider {
  /**
   * Returned by getTitleViewAdapter; each override delegates to the outer view, so state lives
   * only in the child views and the fields below.
   */
  private val titleViewAdapter = object : TitleViewAdapter() {
    override fun setAnimationEnabled(enable: Boolean) {
      enableAnimation(enable)
    }

    override fun getSearchAffordanceView(): View {
      return this@CustomTitleView.searchAffordanceView
    }

    override fun getBadgeDrawable(): Drawable {
      return this@CustomTitleView.badgeDrawable
    }

    // A null drawable is dropped and the current badge stays, because badgeDrawable is typed
    // non-null.
    override fun setBadgeDrawable(drawable: Drawable?) {
      if (drawable != null) {
        this@CustomTitleView.badgeDrawable = drawable
      }
    }

    override fun setTitle(titleText: CharSequence) {
      this@CustomTitleView.title = titleText
    }

    override fun getTitle(): CharSequence {
      return this@CustomTitleView.title
    }

    override fun updateComponentsVisibility(flags: Int) {
      this@CustomTitleView.updateComponentsVisibility(flags)
    }

    override fun setOnSearchClickedListener(listener: View.OnClickListener) {
      this@CustomTitleView.setOnSearchClickedListener(listener)
    }

    override fun setSearchAffordanceColors(colors: SearchOrbView.Colors?) {
      if (colors != null) {
        this@CustomTitleView.searchAffordanceColors = colors
      }
    }

    override fun getSearchAffordanceColors(): SearchOrbView.Colors {
      return this@CustomTitleView.searchAffordanceColors
    }
  }
  private var mClockView: TextClock? = null
  private var mSearchOrbView: SearchOrbView? = null
  /**
   * True once a non-null search listener is set; without it the orb stays invisible even when the
   * flags allow search.
   */
  private var mHasSearchListener = false
  /**
   * Branding and search both start visible.
   */
  private var flags = TitleViewAdapter.FULL_VIEW_VISIBLE
  private var mBadgeView: ImageView? = null
  private var mTextView: TextView? = null

  init {
    // Inflates with this view as parent, so the children are attached here and the lookups below
    // find them; every later use of these fields relies on this step through !!.
    val root = LayoutInflater.from(context).inflate(
      R.layout.fragment_browse_title_view, this)
    mBadgeView = root.findViewById(R.id.title_badge)
    mTextView = root.findViewById(R.id.title_text)
    mClockView = root.findViewById(R.id.clock)
    mSearchOrbView = root.findViewById(R.id.title_orb)
    // Turning off clipping lets children draw outside this layout's bounds.
    this.clipToPadding = false
    this.clipChildren = false
    // kk is the hour-of-day field rather than a 1-12 hour, so an afternoon time shows as 13:05
    // even when the device uses 12-hour mode.
    mClockView!!.setFormat12Hour("kk:mm")
  }

  /**
   * Setting the title also re-runs the badge rule, so the text stays hidden while a badge drawable
   * is present.
   */
  var title: CharSequence
    get() = mTextView!!.text
    set(titleText) {
      mTextView!!.text = titleText
      updateBadgeVisibility()
    }

  var badgeDrawable: Drawable
    get() = mBadgeView!!.drawable
    set(drawable) {
      mBadgeView!!.setImageDrawable(drawable)
      updateBadgeVisibility()
    }

  /**
   * A null listener clears the orb callback and hides the orb; a non-null one shows it only if the
   * current flags include search.
   */
  fun setOnSearchClickedListener(listener: View.OnClickListener?) {
    mHasSearchListener = listener != null
    mSearchOrbView!!.setOnOrbClickedListener(listener)
    updateSearchOrbViewVisiblity()
  }

  val searchAffordanceView: View
    get() = mSearchOrbView!!

  var searchAffordanceColors: SearchOrbView.Colors
    get() = mSearchOrbView!!.orbColors
    set(colors) {
      mSearchOrbView!!.orbColors = colors
    }

  /**
   * Color animation runs only while the orb holds focus; with enable true but no focus, it is
   * switched off.
   */
  fun enableAnimation(enable: Boolean) {
    val shouldEnableAnimation = enable && mSearchOrbView!!.hasFocus()
    mSearchOrbView!!.enableOrbColorAnimation(shouldEnableAnimation)
  }

  /**
   * The flags are stored first because updateSearchOrbViewVisiblity reads the field, not the
   * argument. With BRANDING_VIEW_VISIBLE set, the badge-or-text rule decides; without it, both are
   * GONE.
   */
  fun updateComponentsVisibility(flags: Int) {
    this.flags = flags
    if (flags and TitleViewAdapter.BRANDING_VIEW_VISIBLE == TitleViewAdapter.BRANDING_VIEW_VISIBLE) {
      updateBadgeVisibility()
    } else {
      mBadgeView!!.visibility = View.GONE
      mTextView!!.visibility = View.GONE
    }
    updateSearchOrbViewVisiblity()
  }

  private fun updateSearchOrbViewVisiblity() {
    val flag = when {
      // Hiding uses INVISIBLE rather than GONE, so the orb keeps its layout space.
      flags and TitleViewAdapter.SEARCH_VIEW_VISIBLE == TitleViewAdapter.SEARCH_VIEW_VISIBLE && mHasSearchListener -> View.VISIBLE
      else -> View.INVISIBLE
    }
    mSearchOrbView!!.visibility = flag
  }

  /**
   * Badge and text are exclusive: a non-null drawable shows the badge and hides the text;
   * otherwise only the text shows.
   */
  private fun updateBadgeVisibility() {
    if (mBadgeView!!.drawable != null) {
      mBadgeView!!.visibility = View.VISIBLE
      mTextView!!.visibility = View.GONE
    } else {
      mBadgeView!!.visibility = View.GONE
      mTextView!!.visibility = View.VISIBLE
    }
  }

  override fun getTitleViewAdapter(): TitleViewAdapter = titleViewAdapter
}
