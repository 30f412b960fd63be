package com.mitanix.component_access.ui.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.devs.vectorchildfinder.VectorDrawableCompat

import concurrency.UiTasks

import extensions.resolveColor

import platform.SdkVersions

import res.DrawableIds
import res.FontIds
import app.ids.StringIds
import res.StyleIds
import res.ThemeColorIds
import res.ThemeDimenIds

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * A slide-to-unlock view with a draggable knob, left/center/right labels,
 * an animated vector shown while opening and an icon for the opening result.
 */
class SlideToUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /* ================= COLORS ================= */

    /** Track color. */
    private var outerColor: Int = 0

    /** Knob color. */
    private var innerColor: Int = 0

    /* ================= TEXTS ================= */
    private var leftText: TextView
    private var centerText: TextView
    private var rightText: TextView
    private var iconText: TextView

    private var iconColor: Int = 0

    /** Drawable resource of the icon shown for a successful opening. */
    var completeIcon = 0
        set(value) {
            field = value
            // A value of 0 keeps the current drawable.
            if (value != 0) {
                completeDrawable = ContextCompat.getDrawable(context, value)
                invalidate()
            }
        }

    /* ================= STATE ================= */

    /** Current knob offset. */
    private var thumbPosition = 0

    /** Left offset of the knob. */
    private var thumbOffset = 0

    /** Drag progress 0–1. */
    private var progress = 0f

    /**
     * The view's own copy of its size, set in onSizeChanged and 0 until the first layout.
     */
    private var width = 0
    private var height = 0

    /** Whether the result icon is drawn. */
    private var iconVisible = false

    /** Result of the last opening attempt. */
    private var openingResult = false

    /** Invoked when the knob is released past the threshold. */
    var onDoorOpeningListener: (() -> Unit)? = null

    // Touch
    private var lastTouchX = 0f
    private var dragging = false

    /** Unlock in progress. */
    private var unlocking = false

    /** Snap back on release regardless of progress. */
    private var completeOnRelease = false

    /** Trigger threshold reached. */
    private var completed = false

    private var timer: Timer? = null
    private var inset = 0

    /* ================= CONFIGURATION ================= */

    /** Icon margin loaded from resources. */
    private val iconMarginLazy: Int by lazy {
        context.resources.getDimension(ThemeDimenIds.iconMarginDimen).toInt()
    }

    /** Animation length ms. */
    private var animationDuration = 300L

    /** Haptic pulse ms. */
    private var vibrationDuration = 100L

    private val defaultHeightDp = 56f
    private val defaultWidthDp = 280f

    private var cornerRadius = -1
    private var textBaseline = -1f
    private var centerTextX = -1f

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var leftTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var centerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rightTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var iconTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var remainingProgress = 1f
    private val dragThreshold = 0.8f
    private var defaultHeight = 0
    private var defaultWidth = 0

    private var iconMargin = 0
    private var iconOffsetY = 0
    private var iconPadding = 0
    private var textPadding = 0

    private lateinit var vectorIcon: VectorDrawableCompat

    private lateinit var trackRect: RectF
    private lateinit var thumbRect: RectF
    private var completeDrawable: Drawable? = null
    private var iconDrawable: Drawable? = null

    /* ================= INTERFACES ================= */

    /** Listener for slide completion. */
    interface OnSlideCompleteListener

    /** Called after reset animation ends. */
    interface OnSlideResetListener {
        fun onSlideReset(seekBar: SlideToUnlockView?)
    }

    /** Animation lifecycle callbacks. */
    interface OnSlideToActAnimationEventListener {
        fun onSlideResetAnimationStarted(view: SlideToUnlockView?)
        fun onSlideResetAnimationEnded(view: SlideToUnlockView?)
    }

    // These listeners are not stored; their getters always return null.
    var onSlideToActAnimationEventListener: OnSlideToActAnimationEventListener?
        get() = null
        set(value) {}
    var onSlideCompleteListener: OnSlideCompleteListener?
        get() = null
        set(value) {}
    var onSlideResetListener: OnSlideResetListener?
        get() = null
        set(value) {}

    private inner class IconOutlineProvider : ViewOutlineProvider() {
        /**
         * Generates the outline of the view: a rounded rectangle spanning the full height,
         * with the left and right edges inset by the value of `inset`.
         *
         * @param view The view for which the outline should be generated.
         * @param outline The outline object to which the shape will be written.
         */
        override fun getOutline(view: View?, outline: Outline?) {
            // The outline follows inset. onInsetUpdate calls invalidateOutline so a new inset
            // takes effect.
            if (view != null && outline != null) {
                outline.setRoundRect(
                    inset,
                    0,
                    width - inset,
                    height,
                    cornerRadius.toFloat()
                )
            }
        }
    }

    init {
        val trackColor = ContextCompat.getColor(context, ThemeColorIds.primaryColor)
        val font = ResourcesCompat.getFont(context, FontIds.labelFont)
        val textStyle = StyleIds.labelTextAppearance
        // These TextViews are never attached. They only supply paints styled by the text
        // appearance. The paints below are the TextViews' own, so alpha changes in onDraw apply to
        // them.
        leftText = TextView(context).apply { setTextAppearance(textStyle) }
        centerText = TextView(context).apply { setTextAppearance(textStyle) }
        rightText = TextView(context).apply { setTextAppearance(textStyle) }
        iconText = TextView(context).apply { setTextAppearance(textStyle) }
        leftTextPaint = leftText.paint.apply {
            textAlign = Paint.Align.LEFT
            color =
                ContextCompat.getColor(context, ThemeColorIds.secondaryColor)
            typeface = font
        }
        centerTextPaint = centerText.paint.apply {
            textAlign = Paint.Align.CENTER
            color =
                ContextCompat.getColor(context, ThemeColorIds.secondaryColor)
            typeface = font
        }
        rightTextPaint = rightText.paint.apply {
            textAlign = Paint.Align.RIGHT
            color =
                ContextCompat.getColor(context, ThemeColorIds.secondaryColor)
            typeface = font
        }

        iconTextPaint = iconText.paint.apply {
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, ThemeColorIds.iconColor)
            typeface = font
        }

        // Must be assigned before setIconColor at the end of init, which tints it.
        vectorIcon = VectorDrawableCompat.create(resources, DrawableIds.vectorIconRes, null)!!

        // At density 3, 56 dp gives 168 px and 280 dp gives 840 px.
        defaultHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultHeightDp, resources.displayMetrics)
                .toInt()
        defaultWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultWidthDp, resources.displayMetrics)
                .toInt()

        // The iconMarginLazy delegate is declared above init, so reading it here resolves the
        // dimension. iconOffsetY starts at the same value.
        iconMargin = lazyIconMargin()
        iconOffsetY = lazyIconMargin()
        iconPadding = context.resources.getDimension(ThemeDimenIds.iconPaddingDimen).toInt()
        textPadding = context.resources.getDimension(ThemeDimenIds.textPaddingDimen).toInt()

        // width and height are still 0 here, so both rects start empty. onDraw recomputes them
        // every frame.
        trackRect = RectF(
            (inset + thumbOffset).toFloat(),
            0f,
            (height * 2 + thumbOffset - inset).toFloat(),
            height.toFloat()
        )
        thumbRect = RectF(
            iconPadding.toFloat(),
            iconPadding.toFloat(),
            (width - iconPadding).toFloat(),
            (height - iconPadding).toFloat()
        )
        completeDrawable = ContextCompat.getDrawable(context, DrawableIds.completeIconRes)
        iconDrawable = ContextCompat.getDrawable(context, DrawableIds.iconRes)
        setOuterColor(trackColor)
        setInnerColor(ContextCompat.getColor(context, ThemeColorIds.secondaryColor))
        setIconColor(ContextCompat.getColor(context, ThemeColorIds.iconColor))

        outlineProvider = IconOutlineProvider()
    }

    /**
     * Starts the icon animation loop.
     * It cancels the current loop and schedules a new one that runs every 150 ms.
     * Each tick loads the swap vector, colors its next path and sets it as the knob icon,
     * then invalidates the view so the updated icon is displayed.
     * If an exception occurs while scheduling a tick, its stack trace is printed.
     */
    private fun startIconLoop() {
        // Cancel before rescheduling so repeated completeSlide calls keep a single 150 ms loop.
        timer?.cancel()
        var i = 1
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    try {
                        UiTasks.launchOnMain {
                            // A fresh drawable each tick means only the current path carries the swap
                            // color, and the previous tick's coloring is dropped. i cycles 1 through 8
                            // and changes only inside the main-thread block.
                            val vectorDrawable = VectorDrawableCompat.create(resources, DrawableIds.swapVectorRes, null)!!
                            val path = vectorDrawable.getTargetByName("path$i") as VectorDrawableCompat.VFullPath
                            path.setFillColor(context.resolveColor(ThemeColorIds.swapIconColor))
                            i = if (i == 8) 1 else i + 1
                            vectorIcon = vectorDrawable
                            invalidate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 0L, 150L)
        }
    }

    private fun stopAnimatedIcon(icon: Drawable) {
        if (icon is AnimatedVectorDrawable) {
            icon.stop()
        } else if (icon is AnimatedVectorDrawableCompat) {
            icon.stop()
        }
    }


    /**
     * Returns the lazily loaded icon margin.
     *
     * @return The icon margin
     */
    private fun lazyIconMargin(): Int {
        return iconMarginLazy
    }

    /**
     * Set the position of the slideable.
     *
     * @param position The new position of the slideable.
     */
    private fun setPosition(position: Int) {
        thumbPosition = position
        val travel = width - height * 2
        // When the knob fills the width (2 × height), progress stays 0 and thumbOffset is not updated.
        if (travel == 0) {
            progress = 0f
            remainingProgress = 1f
        } else {
            // Travel is width minus the knob width of 2 × height. With 280 × 56 px the knob spans
            // 112 px and travel is 168, so position 84 gives progress 0.5 and remainingProgress
            // 0.5.
            progress = position.toFloat() / travel
            remainingProgress = 1 - position.toFloat() / travel
            thumbOffset = position
        }
    }

    /**
     * Sets the color of the icon.
     *
     * @param color The new color of the icon.
     */
    private fun setIconColor(color: Int) {
        iconColor = color
        DrawableCompat.setTint(vectorIcon, color)
        invalidate()
    }

    /**
     * Set the color of the inner paint.
     *
     * @param aColor The new color of the inner paint.
     */
    private fun setInnerColor(aColor: Int) {
        innerColor = aColor
        innerPaint.color = aColor
        invalidate()
    }

    /**
     * Set the color of the outer paint.
     *
     * @param aColor The new color of the outer paint.
     */
    private fun setOuterColor(aColor: Int) {
        outerColor = aColor
        outerPaint.color = aColor
        invalidate()
    }

    /**
     * Vibrates the device for the specified duration.
     */
    private fun vibrate() {
        if (vibrationDuration <= 0) {
            return  // No need to vibrate if duration is not set.
        }
        val vibratePermission = Manifest.permission.VIBRATE
        // Without the VIBRATE permission a vibrate call throws a SecurityException, so this
        // returns quietly instead.
        if (ContextCompat.checkSelfPermission(context, vibratePermission) != PackageManager.PERMISSION_GRANTED) {
            return  // No need to vibrate without permission.
        }
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26. Older devices use the duration overload.
        if (SdkVersions.isAtLeastOreo()) {
            val vibe = VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(vibe)
        } else {
            vibrator.vibrate(vibrationDuration)
        }
    }

    /**
     * Move the thumb of the slideable by the specified amount.
     *
     * @param dx The amount of movement to the right or left.
     */
    private fun moveThumb(dx: Int) {
        // Clamps into 0..travel. setPosition runs again so progress is recomputed from the clamped
        // value.
        setPosition(thumbPosition + dx)
        if (thumbPosition < 0) {
            setPosition(0)
        }
        if (thumbPosition > width - height * 2) {
            setPosition(width - height * 2)
        }
    }

    /**
     * If an unlock is in progress, plays the reset animation.
     */
    private fun resetIfUnlocking() {
        if (unlocking) {
            playResetAnimation()
        }
    }


    /**
     * Plays the reset animation for the view.
     * Animators for the icon offset, inset, icon padding and icon margin are created,
     * but only the animator sliding the knob back to 0 is played.
     * When the animation ends, the view is enabled again, the animated complete icon
     * is stopped and the listeners are notified.
     */
    private fun playResetAnimation() {
        // Cleared first so a second scheduled resetIfUnlocking does nothing. Cancelling the timer
        // stops the icon loop started by completeSlide.
        unlocking = false
        timer?.cancel()
        iconVisible = false
        val aSlideToUnlock = this
        val thumbViewStartAnimator = ValueAnimator.ofInt(iconOffsetY, width / 2).apply {
            addUpdateListener { onIconOffsetUpdate(aSlideToUnlock, this) }
        }
        val backgroundViewStartAnimator = ValueAnimator.ofInt(inset, 0).apply {
            addUpdateListener { onInsetUpdate(aSlideToUnlock, this) }
        }
        val thumbViewSlideBackAnimator = ValueAnimator.ofInt(thumbPosition, 0).apply {
            addUpdateListener { onPositionUpdate(aSlideToUnlock, this) }
        }
        val iconPaddingAnimator = ValueAnimator.ofInt(iconPadding, textPadding).apply {
            addUpdateListener { onIconPaddingUpdate(aSlideToUnlock, this) }
            interpolator = AnticipateOvershootInterpolator(2f)
        }
        val iconMarginAnimator = ValueAnimator.ofInt(iconMargin, lazyIconMargin()).apply {
            addUpdateListener { onIconMarginUpdate(aSlideToUnlock, this) }
        }
        iconPaddingAnimator.interpolator = OvershootInterpolator(2f)
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(thumbViewSlideBackAnimator)
        animatorSet.duration = animationDuration
        animatorSet.addListener(object : AnimatorListenerAdapter() {

            /**
             * This method is called when the reset animation starts.
             */
            override fun onAnimationStart(animation: Animator) {
                onSlideToActAnimationEventListener?.onSlideResetAnimationStarted(this@SlideToUnlockView)
            }

            /**
             * This method is called when the reset animation ends.
             * It enables the slideable, stops the animated icon and notifies the listeners.
             */
            override fun onAnimationEnd(animation: Animator) {
                // Re-enables the touch handling that ACTION_UP turned off.
                setEnabled(true)
                aSlideToUnlock.stopAnimatedIcon(completeDrawable!!)
                onSlideToActAnimationEventListener?.onSlideResetAnimationEnded(this@SlideToUnlockView)
                onSlideResetListener?.onSlideReset(this@SlideToUnlockView)
            }

        })
        animatorSet.start()
    }

    /**
     * Checks if a touch event is inside the thumb of the slideable.
     *
     * @param x The x-coordinate of the touch event.
     * @param y The y-coordinate of the touch event.
     * @return `true` if the touch event is inside the thumb, `false` otherwise.
     */
    private fun isInsideThumb(x: Float, y: Float): Boolean {
        // The knob's hit area is 2 × height wide, starting at thumbOffset. Touches exactly on an
        // edge are excluded.
        return y > 0f && y < height && x > thumbOffset && x < thumbOffset + height * 2
    }

    /**
     * Stores the opening result and, unless an unlock is already in progress,
     * schedules the reset animation to be played after a delay.
     */
    fun startUnlock(openingResult: Boolean) {
        // Calls while an unlock is pending are ignored, and the first result is kept. completed is
        // cleared at once, so the knob shows its label again while the reset is still 300 ms away.
        if (!unlocking) {
            this.openingResult = openingResult
            iconVisible = true
            completed = false
            unlocking = true
            // The TimerTask runs on the Timer's own thread. The reset is handed to the main thread
            // because it starts animators and changes view state.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    UiTasks.launchOnMain {
                        resetIfUnlocking()
                    }
                }
            }, 300)
        }
    }

    /**
     * Complete the slide animation by moving the thumb to the end and starting the icon loop.
     */
    fun completeSlide() {
        // When the knob is already at the end there is no animation, only the state change and the
        // loop.
        if (thumbPosition < width - height * 2) {
            ValueAnimator.ofInt(thumbPosition, width - height * 2).apply {
                val aSlideToUnlock = this@SlideToUnlockView
                addUpdateListener { onSlideEndUpdate(aSlideToUnlock, this) }
                duration = animationDuration
                start()
            }
        }
        // Set without waiting for the animation, so the knob switches from label to looping icon
        // while it is still sliding.
        completed = true
        startIconLoop()
    }

    /**
     * Companion object for static methods.
     */
    companion object {

        /**
         * Updates the thumb position of a SlideToUnlockView based on the animated value of the given ValueAnimator.
         *
         * @param target The SlideToUnlockView to update.
         * @param animation The ValueAnimator containing the new thumb position.
         */
        private fun onPositionUpdate(target: SlideToUnlockView, animation: ValueAnimator) {
            target.setPosition(animation.animatedValue as Int)
            target.invalidate()
        }

        /**
         * Updates the icon padding of a [SlideToUnlockView] based on the animated value of a [ValueAnimator].
         *
         * @param target The [SlideToUnlockView] to update.
         * @param animation The [ValueAnimator] containing the new icon padding value.
         */
        private fun onIconPaddingUpdate(target: SlideToUnlockView, animation: ValueAnimator) {
            target.iconPadding = animation.animatedValue as Int
            target.invalidate()
        }

        private fun onIconMarginUpdate(target: SlideToUnlockView, animation: ValueAnimator) {
            target.iconMargin = animation.animatedValue as Int
            target.invalidate()
        }

        /**
         * Updates the thumb position of a SlideToUnlockView at the end of a slide animation.
         *
         * @param view The SlideToUnlockView to update.
         * @param animation The ValueAnimator containing the new thumb position.
         */
        private fun onSlideEndUpdate(view: SlideToUnlockView, animation: ValueAnimator) {
            view.setPosition(animation.animatedValue as Int)
            view.invalidate()
        }

        private fun onSnapBackUpdate(target: SlideToUnlockView, animation: ValueAnimator) {
            target.setPosition(animation.animatedValue as Int)
            target.invalidate()
        }

        /**
         * Updates the icon offset of a [SlideToUnlockView] based on the animated value of a [ValueAnimator].
         *
         * @param target The [SlideToUnlockView] to update.
         * @param animation The [ValueAnimator] containing the new icon offset value.
         */
        private fun onIconOffsetUpdate(target: SlideToUnlockView, animation: ValueAnimator) {
            target.iconOffsetY = animation.animatedValue as Int
            target.invalidate()
        }

        /**
         * Updates the inset value of a [SlideToUnlockView] based on the animated value of a [ValueAnimator].
         *
         * @param target The [SlideToUnlockView] to update.
         * @param animation The [ValueAnimator] containing the new inset value.
         */
        private fun onInsetUpdate(target: SlideToUnlockView, animation: ValueAnimator) {
            // The result icon is hidden as soon as the inset starts to change.
            target.iconVisible = false
            target.inset = animation.animatedValue as Int
            target.invalidateOutline()
            target.invalidate()
        }
    }

    /**
     * Measures the width and height of the slideable.
     *
     * @param widthMeasureSpec The horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec The vertical space requirements as imposed by the parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val desiredWidth = when (widthMode) {
            MeasureSpec.AT_MOST -> defaultWidth.coerceAtMost(widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> defaultWidth
        }
        // Height is always defaultHeight, whatever the height spec asks. Width is the smaller of
        // the default and the limit under AT_MOST, the given size under EXACTLY, and the default
        // otherwise.
        setMeasuredDimension(desiredWidth, defaultHeight)
    }

    /**
     * Updates the width & height fields with new values,
     * calculates the coordinates of the center text
     * & sets initial slider position.
     *
     * @param w The current width of this view.
     * @param h The current height of this view.
     * @param oldW The old width of this view.
     * @param oldH The old height of this view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        width = w
        height = h

        // -1 marks an unset radius, so it is taken once from the first height (height / 6, so 168
        // gives 28) and kept on later size changes.
        if (cornerRadius == -1)
            cornerRadius = height / 6

        centerTextX = width / 2f
        // ascent is negative, so subtracting half the sum of descent and ascent centres the glyphs
        // vertically on height / 2.
        textBaseline = height / 2f - (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f
        // A resize puts the knob back at the left edge.
        setPosition(0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        thumbRect.set(
            iconPadding.toFloat(),
            iconPadding.toFloat(),
            (width - iconPadding).toFloat(),
            (height - iconPadding).toFloat()
        )
        canvas.drawRoundRect(thumbRect, cornerRadius.toFloat(), cornerRadius.toFloat(), outerPaint)
        // The left label stays hidden until remainingProgress drops below 0.25 (progress 0.75),
        // then fades in. At remainingProgress 0.1 alpha is 255 × 0.6 = 153, and at the end it is
        // fully opaque.
        leftTextPaint.alpha = (255 * if (remainingProgress >= .25f) 0f else 1f - remainingProgress * 4).toInt()
        // Center and right labels fade linearly with the remaining distance; remainingProgress 0.5
        // gives alpha 127.
        centerTextPaint.alpha = (255 * remainingProgress).toInt()
        rightTextPaint.alpha = (255 * remainingProgress).toInt()
        val leftLabel = context.getString(StringIds.leftLabel).uppercase(Locale.ROOT)
        canvas.drawText(
            leftLabel, 0, leftLabel.length, textPadding.toFloat(), textBaseline, leftTextPaint
        )
        val marqueeText = "> > >"
        canvas.drawText(
            marqueeText, 0,
            marqueeText.length,
            centerTextX,
            textBaseline,
            centerTextPaint
        )
        val rightLabel = context.getString(StringIds.rightLabel).uppercase(Locale.ROOT)
        canvas.drawText(
            rightLabel, 0, rightLabel.length, width - textPadding.toFloat(), textBaseline, rightTextPaint
        )
        // Scales the corner radius of trackRect by the share of height left after iconPadding on
        // both sides. With height 168 and iconPadding 12 the factor is 144 / 168 ≈ 0.86.
        val aspectRatio = ((height - iconPadding * 2).toFloat() / height.toFloat())
        trackRect.set(
            (inset + thumbOffset).toFloat(),
            0f,
            (height * 2 + thumbOffset - inset).toFloat(),
            height.toFloat()
        )
        canvas.drawRoundRect(
            trackRect,
            aspectRatio * cornerRadius,
            aspectRatio * cornerRadius,
            innerPaint
        )
        canvas.save()
        vectorIcon.setBounds(
            trackRect.left.toInt() + iconMargin * 4, trackRect.top.toInt() + iconMargin,
            trackRect.right.toInt() - iconMargin * 4, trackRect.bottom.toInt() - iconMargin
        )
        // Bounds invert when iconMargin × 8 exceeds the rect's width of 2 × height, or iconMargin
        // × 2 exceeds height. Then neither label nor icon is drawn.
        if (vectorIcon.bounds.left <= vectorIcon.bounds.right && vectorIcon.bounds.top <= vectorIcon.bounds.bottom) {
            // Before completion the knob shows the text label centred on it. After completeSlide
            // it shows the looping vector.
            if (!completed) {
                val iconLabel = context.getString(StringIds.iconLabel).uppercase(Locale.ROOT)
                canvas.drawText(
                    iconLabel,
                    trackRect.left + (trackRect.right - trackRect.left) / 2f,
                    (trackRect.bottom + iconMargin) / 2f,
                    iconTextPaint
                )
            } else {
                vectorIcon.draw(canvas)
            }
        }
        canvas.restore()

        // Draw iconDrawable in the middle of the canvas
        val iconDrawableBounds = Rect(
            iconOffsetY + inset,
            iconOffsetY,
            width - iconOffsetY - inset,
            height - iconOffsetY
        )

        completeDrawable?.bounds = iconDrawableBounds
        iconDrawable?.bounds = iconDrawableBounds
        completeDrawable?.setTint(iconColor)
        iconDrawable?.setTint(ContextCompat.getColor(context, ThemeColorIds.primaryColor))
        // Both drawables are sized and tinted every frame, but only the one matching openingResult
        // is drawn, and only while iconVisible is set. startUnlock sets it and the reset clears it.
        if (iconVisible) {
            if (openingResult) {
                completeDrawable?.draw(canvas)
            } else {
                iconDrawable?.draw(canvas)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (completed) startIconLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    override fun performClick() = super.performClick()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || !isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isInsideThumb(event.x, event.y)) {
                    dragging = true
                    lastTouchX = event.x
                    // Disallow parent to intercept touch events
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                // Called on every down, inside the knob or not, so click and accessibility
                // handling sees the touch.
                performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val canVibrate = progress < 1f
                    val dx = event.x - lastTouchX
                    lastTouchX = event.x
                    moveThumb(dx.toInt())
                    invalidate()
                    // canVibrate is read before the move, so the pulse fires once, when the knob
                    // first lands on the end. Later moves at the end start from progress 1 and
                    // skip it. progress reaches exactly 1f only because moveThumb clamps the
                    // position to the full travel, and n / n is exactly 1 in float.
                    if (vibrationDuration > 0 && canVibrate && progress == 1f) {
                        vibrate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // Release snaps back when completeOnRelease is set or progress is below 0.8 (134.4
                // of 168 px in the example travel). Otherwise the opening is triggered. A release
                // with the knob at 0 does neither.
                if (thumbPosition > 0 && completeOnRelease || thumbPosition > 0 && progress < dragThreshold) {
                    val animation = ValueAnimator.ofInt(thumbPosition, 0).apply {
                        duration = animationDuration
                        addUpdateListener { onSnapBackUpdate(this@SlideToUnlockView, this) }
                    }
                    animation.start()
                } else if (thumbPosition > 0 && progress >= dragThreshold) {
                    // Disabling sends later touches to super until the reset animation's
                    // onAnimationEnd enables the view again, so one slide fires the listener once.
                    isEnabled = false
                    onDoorOpeningListener?.invoke()
                    completeSlide()
                }
                dragging = false
            }
        }
        return true
    }
}
