/*
 * Plays jackpot visuals on a FrameLayout: icons that fly from a start point to an end point, icons
 * that fall from the top, images that slide across from left to right, and a banner that shows a
 * number as digit images. Each effect adds ImageViews to a layout and animates their translation
 * with ObjectAnimator. FallListener, BonusListener or RainListener then removes each view when its
 * animation ends. Bonus flights read startX/startY and endX/endY, so setStartPosition and
 * setEndPosition must run before startBonusEffect. Most effects are skipped when their AppPrefs
 * switch is off.
 */
package com.live.handsomecall.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.live.handsomecall.R
import com.live.handsomecall.app.App
import effects.BonusHelper
import kotlin.jvm.internal.Ref
import app.log.DebugLog
import app.log.FileLogger
import pl.droidsonroids.gif.GifImageView
import app.config.AppPrefs
import app.util.ChatUtils
import app.util.GlideImageLoader
import java.util.Random

class JackpotEffectView(
    private val context: Context,
    private val frameView: FrameLayout
) {

    /**
     * Origin of every bonus icon; animateBonusIcon places it at startX and at startY divided by
     * 1.1.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Final point of the second leg of each bonus flight.
     */
    private var endX = 0f
    private var endY = 0f
    /**
     * Set true by the bonus start methods and false by BonusListener when an icon finishes.
     */
    private var running = false
    /**
     * Pixel size of falling icons; both stay 0 until initIconSize runs, which startRaining
     * triggers on first use.
     */
    private var iconWidth = 0
    private var iconHeight = 0
    /**
     * Chosen per startRaining call from isScreenSizeKnown; it picks the real screen bounds or the
     * fixed fallbacks below.
     */
    private var useScreenSize = false
    /**
     * Toggled by RainListener while a showRainImages pass is playing, so an overlapping call
     * slides 5 images instead of 10.
     */
    private var fewerDrops = false
    private val logTag = "JackpotCouponRunDialog"

    /**
     * Icons launched per bonus effect; with a 20 ms stagger the last one starts 980 ms after the
     * first.
     */
    private val bonusCount = 50

    //for rain drop
    private var raindropCount = 50
    /**
     * Fall time per raindrop; resetRain raises it to 1250 ms and sets raindropCount back to 50.
     */
    private var animDuration = 1000L


    /*
    * Function > end Y of a falling rain icon.
    * */
    private val screenWidth = {
        if (useScreenSize) {
            // The screen height is the target translationY, so a drop travels until its top
            // reaches that height; without a known size it falls to 2048 px.
            App.screenHeight
        } else {
            2048
        }
    }

    /*
    * Function > random in screen width.
    * */
    private val randomX = {
        if (useScreenSize) {
            // Start X anywhere from 0 to the screen width minus one; the fallback range is 300 to
            // 600 px.
            kotlin.random.Random.nextInt(App.screenWidth)
        } else {
            kotlin.random.Random.nextInt(301) + 300
        }
    }

    /*
    * Function > checking to make sure screen width and height is not error.
    * */
    private val isScreenSizeKnown = {
        (App.screenHeight != -1 && App.screenWidth != -1)
    }


    /**
     * Rebuilds the digit row by splitting the text into single characters and showing each through
     * mipmap num_jack_<piece>, e.g. "27" shows num_jack_2 then num_jack_7, each with 3 px side
     * padding.
     */
    private val showNumbers = { container: LinearLayout, numberText: String ->

        container.removeAllViews()
        Regex("").split(numberText, 0).toTypedArray().forEach {
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageView.setPadding(3, 0, 3, 0)
            imageView.setImageResource(getMipmapId(context, "num_jack_$it"))
            container.addView(context.let {
                imageView
            })
        }

        try {
            //File Log...
            FileLogger.writeLogPair("","jackpot run $numberText")
        } catch (e: Exception) {
            // A failure to write the file log is only printed; the digits are already shown.
            e.printStackTrace()
        }

    }

    /**
     * Launches one bonus icon. It blinks out and back through a reversed alpha animation and gets
     * a random 50 to 80 px square size. It flies to a random X of 300 to 600 and a Y of 300, then
     * on to endX/endY.
     */
    private val animateBonusIcon = { l: FrameLayout, delay: Int, res: Int ->
        val isRunning = Ref.BooleanRef()
        val image = ImageView(context)
        image.setImageResource(res)
        image.translationX = startX
        image.translationY = startY / 1.1F
        val animation3 = ObjectAnimator.ofFloat(image, View.ALPHA, 0F)
        animation3.repeatCount = 1
        animation3.repeatMode = ValueAnimator.REVERSE
        animation3.start()


        val iconSize = kotlin.random.Random.nextInt(31) + 50
        image.layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
        l.addView(image)

        val mx = kotlin.random.Random.nextInt(301) + 300
        val set1 = AnimatorSet()
        val sm1 = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, mx.toFloat())
        val sm2 = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, 300F)
        set1.playTogether(sm1, sm2)

        val set2 = AnimatorSet()
        val em1 = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, endX)
        val em2 = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, endY)
        set2.playTogether(
            em1, em2
        )

        val animSet = AnimatorSet()
        animSet.apply {
            playSequentially(set1, set2)
            // On an AnimatorSet the duration is applied to each child, so both legs last 800 ms
            // and play one after the other.
            duration = 800
            addListener(BonusListener(isRunning, this@JackpotEffectView, image, l))
            // Staggered by index: icon 10 waits 200 ms.
            startDelay = delay * 20L
            start()
        }
    }

    private fun removeViewSafely(frameLayout: FrameLayout, view: View) {
        frameLayout.removeView(view)
    }

    private fun getMipmapId(context: Context, name: String): Int {
        // Looks up a mipmap by name at run time; getIdentifier yields 0 when no resource has that
        // name.
        return context.resources.getIdentifier("mipmap/$name", null, context.packageName)
    }


    /**
     * Drops one icon straight down from just above the top edge. The X animator targets the same
     * xStart, so only Y changes, ending at the value of screenWidth().
     */
    private fun dropRainIcon(frameLayout: FrameLayout, index: Int, res: Int) {
        val image = ImageView(context)
        image.setImageResource(res)
        image.layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
        frameLayout.addView(image)

        val xStart = randomX().toFloat()
        val xEnd = screenWidth().toFloat()
        // Starting one icon height above 0 keeps the drop out of view until it moves.
        val yStart = 0f - iconHeight

        image.apply {
            translationX = xStart
            translationY = yStart
        }

        AnimatorSet().apply {
            val animX = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, xStart)
            val animY = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, xEnd)
            playTogether(animX, animY)

            duration = animDuration
            addListener(FallListener(image, frameLayout))
            // With 50 drops and a 20 ms stagger, the last starts 980 ms in.
            startDelay = index * 20L
            start()
        }
    }

    /**
     * Slides copies of strImage from just off the left edge to the layout's right edge. Each is a
     * 150 px square at a random height, started 300 ms apart and animated over 2 s.
     */
    fun showRainImages(frameLayout: FrameLayout,strImage: String) {
        Log.e("playMdoll", "number ${AppPrefs.getEffectNormal()}")
        if (!AppPrefs.getEffectNormal()){
            return
        }
        // fewerDrops is true while an earlier pass is still on screen, so a second call during the
        // first slides only 5.
        val rainCount = if (fewerDrops) 5 else 10

        Log.e("playMdoll", "number $rainCount")
        for (i in 0 until rainCount) {
            val screenWidth = frameLayout.width
            val screenHeight = frameLayout.height
            // frameLayout must already be laid out taller than 150 px, since nextInt needs a
            // positive bound; with a height of 800 the top falls in 0 to 649.
            val topStart = (Random().nextInt(screenHeight - 150))

                val image = ImageView(context)
            GlideImageLoader.loadGifOrAdaptiveImage(context, strImage, image)
            image.translationX = -150f
                //random start height.
                image.translationY = topStart.toFloat()
                image.layoutParams = FrameLayout.LayoutParams(150, 150)
                frameLayout.addView(image)
                val animator = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, screenWidth.toFloat())
                animator.duration = 2000
                // RainListener gets the index and count so it can clear fewerDrops when one of the
                // last two images ends.
                animator.addListener(RainListener(frameLayout, image, i, rainCount, this))
                animator.startDelay = i*300L
                animator.start()

        }
    }


    fun setRunning(v: Boolean) {
        running = v
    }

    fun setFewerDrops(v: Boolean) {
        fewerDrops = v
    }

    /**
     * Sets a 30 dp square in pixels; if the conversion throws, a fixed 130 px square is used
     * instead.
     */
    fun initIconSize() {
        try {
            iconWidth = ChatUtils.dpToPx(30,context)
            iconHeight = iconWidth
        } catch (e: Exception) {
            DebugLog.log("$logTag > can not convert dp to px for setting rain icon w=30dp, h=30dp")
            DebugLog.log("$logTag > error=$e")
            DebugLog.log("$logTag > fixed size to w=130dp, h=130dp")
            iconWidth = 130
            iconHeight = 130
        }
    }


    fun resetRain() {
        raindropCount = 50
        animDuration = 1250L
    }

    fun setEndPosition(x: Float, y: Float) {
        endX = x
        endY = y
    }

    fun setStartPosition(x: Float, y: Float) {
        startX = x
        startY = y
    }

    /**
     * Launches bonusCount coupon icons, one per index, all sharing the same start and end
     * positions.
     */
    fun startBonusEffect() {
        running = true
        val bool = AppPrefs.getSettingOpenEffectBigJackPot()
        if (bool) {
            (0 until bonusCount).forEach { i ->
                val couponId = R.mipmap.ic_lucky_coupon
                animateBonusIcon(frameView, i, couponId)
            }
        }
    }

    /**
     * Like startBonusEffect but cycles through the given icons: with three ids the order is
     * 0,1,2,0,1,... The array must not be empty, since index 0 is read on the first pass.
     */
    fun startBonusEffectWithIcons(listIconResId: Array<Int>) {
        running = true
        val bool = AppPrefs.getSettingOpenEffectBigJackPot()
        if (bool) {
            val iconMaxSize = listIconResId.size
            var indexIcon = 0
            (0 until bonusCount).forEachIndexed { i, _ ->
                if (indexIcon >= iconMaxSize) {
                    indexIcon = 0
                }
                animateBonusIcon(frameView, i, listIconResId[indexIcon])
                indexIcon++
            }
        }
    }


    /**
     * Shows one jackpot banner per idUser. It first removes an earlier banner tagged with the same
     * idUser. It then inflates a new one (layout _2 when typeEffect is "3"), fills it with the
     * digits of strNumber and places it. The banner is removed again after 3.5 s.
     */
    fun startJackpot(
        frameLayout: FrameLayout,
         strNumber: String,
        idUser: Int,
        typeEffect: String
    ) {

//for removeLastView
        val childCount = frameLayout.childCount
        DebugLog.log("startJackpot : view Tag = childCount $childCount ")
        for (i in 0 until childCount) {
            val childAt = frameLayout.getChildAt(i)
            // Only the first match is removed; each call adds just one banner per tag.
            if (childAt.tag == idUser) {
                DebugLog.log("startJackpot : view Tag = $idUser ${childAt.tag}")
                frameLayout.removeView(childAt)
                break
            }
        }


        val itemView: View
        if (typeEffect == "3"){
             itemView = View.inflate(context, R.layout.item_gift_jackpot_bonus_2, null)
            itemView.layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 260)

        }else{
             itemView = View.inflate(context, R.layout.item_gift_jackpot_bonus, null)
            itemView.layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 260)
        }


        val imIndicator = itemView.findViewById<FrameLayout>(R.id.layout_bonus)
        var imgEffect = itemView.findViewById<GifImageView>(R.id.img_boom_effect)
        imgEffect.setImageResource(R.mipmap.explosion_time_animate)

        val llLuckyNumber = itemView.findViewById<LinearLayout>(R.id.ll_lucky_number)
        showNumbers(llLuckyNumber, strNumber)

        //set position
        itemView.translationX = 60f
        // The vertical offset comes from the id itself: idUser 260 puts the banner at 200 px.
        itemView.translationY = idUser / 1.3f

        // The tag lets a later call for the same idUser find and replace this banner.
        itemView.tag = idUser
        frameLayout.addView(itemView)

        val bonusHelper = BonusHelper()
        bonusHelper.start(imIndicator)

        // The banner is removed 3500 ms after being added.
        itemView.postDelayed({
            removeViewSafely(frameLayout, itemView)
        }, 3500)

    }

    /**
     * Drops raindropCount icons, cycling through listIconResId; an empty array does nothing, and
     * the preference switch can turn the effect off.
     */
    fun startRaining(listIconResId: Array<Int>) {
        val bool = AppPrefs.getSettingOpenEffectBigJackPot()
        if (bool) {
            // The icon size is computed once, on the first call.
            if (iconWidth == 0 && iconHeight == 0) {
                initIconSize()
            }
            // Re-checked on each call, so drops use the real screen once App has recorded its
            // size.
            useScreenSize = isScreenSizeKnown()
            val iconMaxSize = listIconResId.size
            if (iconMaxSize > 0) {
                var indexIcon = 0
                (0 until raindropCount).forEachIndexed { i, _ ->
                    if (indexIcon >= iconMaxSize) {
                        indexIcon = 0
                    }
                    try {
                        dropRainIcon(frameView, i, listIconResId[indexIcon])
                        indexIcon++
                    } catch (e: Exception) {
                        DebugLog.log("$logTag > error on startRaining function")
                        DebugLog.log("$logTag > error=$e")
                        return
                    }
                }
            }
        }

    }

}
