/*
 * Shows a full-screen, non-cancellable privacy agreement dialog whose look and callbacks come from
 * a PrivacyDialogConfig. The caller fills the config through its setters, then
 * PrivacyDialogHelper.show reads it once. It builds gradient backgrounds from colour strings, a
 * text with two clickable links and a tick toggle. 同意 and 不同意并退出 both dismiss the dialog before
 * running agree or disagree. The feed-ad callback receives its container only after the dialog is
 * shown, and changing the config afterwards does not touch the open dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yuzuauntiefy.mensessay.R

/**
 * Maps the two offered gradient directions to GradientDrawable's orientations.
 */
enum class GradientOrientation(val value: GradientDrawable.Orientation) {
    TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT)
}

/** The store-review setting: off. */
object AuditConfig {
    fun isStrictMode(): Boolean = false
}

/** What the privacy dialog shows and does; colours are "#AARRGGBB" strings, sizes px. */
class PrivacyDialogConfig(val activity: Activity) {
    /**
     * Resource ids default to 0, and setImageResource(0) or a 0 start drawable shows no image.
     */
    var topImageRes = 0
    var strict = false
    var swipeButton = false
    var businessId: () -> String = { "" }
    /**
     * Colour strings go through Color.parseColor, which throws IllegalArgumentException on an
     * unknown format, so a bad string makes show() fail.
     */
    var mask = "#99000000"
    var highlight = "#FFFF4081"
    var uncheckedRes = 0
    var checkedRes = 0
    var onService: () -> Unit = {}
    var onPrivacy: () -> Unit = {}
    var disagree: () -> Unit = {}
    var feedAd: (ViewGroup) -> Unit = {}
    var greetingText = ""
    var bgStart = "#FFFFFFFF"
    var bgEnd = "#FFFFFFFF"
    var bgOrientation = GradientOrientation.TOP_BOTTOM
    var bgRadius = 0
    var btnRadius = 0
    var btnOrientation = GradientOrientation.LEFT_RIGHT
    var btnStart = "#FFFF4081"
    var btnEnd = "#FFFF4081"
    /**
     * dp2px runs when the config is constructed, with the system density: 20 dp at density 3 is 60
     * px.
     */
    var marginStart = dp2px(20)
    var marginEnd = dp2px(20)
    var titleTextColor = "#FF333333"
    var checkColor = "#FF333333"
    var title = ""
    var agree: () -> Unit = {}

    /**
     * Each setter only stores its value, and nothing is applied until PrivacyDialogHelper.show.
     */
    fun setTopImage(res: Int) { topImageRes = res }
    fun setStrictMode(strictMode: Boolean) { strict = strictMode }
    fun setShowSwipeButton(isShowSwipeButton: Boolean) { swipeButton = isShowSwipeButton }
    fun setBusinessIdProvider(provider: () -> String) { businessId = provider }
    fun setMaskColor(color: String) { mask = color }
    fun setHighlightColor(color: String) { highlight = color }
    fun setUncheckedIcon(res: Int) { uncheckedRes = res }
    fun setCheckedIcon(res: Int) { checkedRes = res }
    fun setOnServiceAgreementClick(block: () -> Unit) { onService = block }
    fun setOnPrivacyPolicyClick(block: () -> Unit) { onPrivacy = block }
    fun setOnDisagree(block: () -> Unit) { disagree = block }
    fun setOnFeedAdContainer(block: (ViewGroup) -> Unit) { feedAd = block }
    fun setGreeting(text: String) { greetingText = text }
    fun setBackgroundStartColor(color: String) { bgStart = color }
    fun setBackgroundEndColor(color: String) { bgEnd = color }
    fun setBackgroundOrientation(orientation: GradientOrientation) { bgOrientation = orientation }
    fun setBackgroundRadius(px: Int) { bgRadius = px }
    fun setButtonRadius(px: Int) { btnRadius = px }
    fun setButtonOrientation(orientation: GradientOrientation) { btnOrientation = orientation }
    fun setButtonStartColor(color: String) { btnStart = color }
    fun setButtonEndColor(color: String) { btnEnd = color }
    fun setContentMarginStart(px: Int) { marginStart = px }
    fun setContentMarginEnd(px: Int) { marginEnd = px }
    fun setTitleColor(color: String) { titleTextColor = color }
    fun setCheckTextColor(color: String) { checkColor = color }
    fun setDialogTitle(text: String) { title = text }
    fun setOnAgree(block: () -> Unit) { agree = block }
}

object PrivacyDialogHelper {
    /** Shows the agreement dialog (layout dialog_privacy); it closes only through 同意 or 不同意并退出. */
    fun show(config: PrivacyDialogConfig): Dialog = with(config) {
        // The translucent theme lets the screen behind show through the mask; the default mask
        // alpha 0x99 is 60% black.
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.dialog_privacy)
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.fl_privacy_root).setBackgroundColor(Color.parseColor(mask))
        val card = dialog.findViewById<View>(R.id.ll_privacy_card)
        card.background = gradient(bgStart, bgEnd, bgOrientation, bgRadius)
        (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The config. prefix is needed because inside apply the params' own marginStart
            // shadows the config field, and a bare name would assign the params to themselves.
            marginStart = config.marginStart
            marginEnd = config.marginEnd
        }
        dialog.findViewById<ImageView>(R.id.iv_privacy_top).setImageResource(topImageRes)
        dialog.findViewById<TextView>(R.id.tv_privacy_title).apply {
            text = title
            setTextColor(Color.parseColor(titleTextColor))
        }
        dialog.findViewById<TextView>(R.id.tv_privacy_greeting).text = greetingText
        dialog.findViewById<TextView>(R.id.tv_privacy_content).apply {
            // Each link piece gets the highlight colour and a ClickableSpan that keeps that colour
            // without an underline.
            text = buildSpan {
                appendText("我们非常重视你的个人信息和隐私保护。使用前请仔细阅读")
                appendStyled("《用户协议》") {
                    foregroundColor(Color.parseColor(highlight))
                    onClick(onService)
                }
                appendText("和")
                appendStyled("《隐私政策》") {
                    foregroundColor(Color.parseColor(highlight))
                    onClick(onPrivacy)
                }
                appendText("，了解我们如何收集和使用你的信息。点击“同意”即表示你已阅读并同意上述协议。")
            }.build()
            // Without LinkMovementMethod the ClickableSpans get no taps, and a transparent
            // highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        dialog.findViewById<TextView>(R.id.tv_privacy_check).apply {
            setTextColor(Color.parseColor(checkColor))
            // The tick starts unticked. Its state lives in the view's isSelected, which flips on
            // each tap and picks which icon is drawn.
            TextViewExt.setStartDrawable(this, uncheckedRes)
            setOnClickListener {
                isSelected = !isSelected
                TextViewExt.setStartDrawable(this, if (isSelected) checkedRes else uncheckedRes)
            }
        }
        dialog.findViewById<View>(R.id.tv_agree).apply {
            background = gradient(btnStart, btnEnd, btnOrientation, btnRadius)
            setOnClickListener {
                // The dialog is dismissed before agree runs, so the callback starts with this
                // dialog already closed.
                dialog.dismiss()
                agree()
            }
        }
        dialog.findViewById<View>(R.id.tv_disagree).setOnClickListener {
            dialog.dismiss()
            disagree()
        }
        dialog.show()
        // The ad callback runs after show(), once the window is attached; the default callback
        // leaves the container empty.
        feedAd(dialog.findViewById(R.id.fl_privacy_ad))
        dialog
    }

    /**
     * Builds a two-colour gradient from start to end in the chosen direction; for example,
     * LEFT_RIGHT puts the start colour at the left edge.
     */
    private fun gradient(start: String, end: String, orientation: GradientOrientation, radius: Int) =
        GradientDrawable(orientation.value, intArrayOf(Color.parseColor(start), Color.parseColor(end)))
            .apply { cornerRadius = radius.toFloat() }
}
