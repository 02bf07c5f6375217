/*
 * Shows a Zoom video view whose content is clipped to a rounded rectangle and outlined by an
 * optional rounded border. The corner radius, border width and colour come from XML attributes at
 * construction and can be changed later through setters, each of which triggers a redraw. Drawing
 * happens in dispatchDraw: clip first, then draw the children, then stroke the border on top.
 */
package com.jalmeren.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.jalmeren.jalmeren.oem.R

import us.zoom.sdk.ZoomVideoSDKVideoView

class RoundedZoomVideoSDKVideoView: ZoomVideoSDKVideoView {
    /**
     * These defaults apply only to views built in code; when attributes are present, init replaces
     * all three, and a missing attribute gives 0f for radius and width (no clipping, no border)
     * and blue for the colour.
     */
    private var cornerRadius: Float = 10f // Default corner radius
    private var borderWidth: Float = 10f // Default border width
    private var borderColor: Int = Color.RED // Default border color

    private var isBorderVisible: Boolean = true // Initially visible

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    constructor(context: Context, isRenderTextureView: Boolean) : super(context, isRenderTextureView) {
        init(null)
    }

    private fun init(attrs: AttributeSet?) {
        // Optionally use attributes from XML to set corner radius, border width, and color
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.RoundedZoomVideoSDKVideoView)
            cornerRadius = array.getDimension(R.styleable.RoundedZoomVideoSDKVideoView_cornerRadius, 0f)
            borderWidth = array.getDimension(R.styleable.RoundedZoomVideoSDKVideoView_borderWidth, 0f)
            borderColor = array.getColor(R.styleable.RoundedZoomVideoSDKVideoView_borderColor, Color.BLUE)
            // The TypedArray must be recycled after reading so the system can reuse it.
            array.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = this.width.toFloat()
        val height = this.height.toFloat()

        // Create a path for drawing the rounded rectangle
        if (cornerRadius > 0) {
            val path = Path().apply {
                addRoundRect(RectF(0f, 0f, width, height), cornerRadius, cornerRadius, Path.Direction.CW)
            }

            // Clip the canvas to the path
            canvas.clipPath(path)
        }

        // Draw the actual content (e.g., VideoView)
        super.dispatchDraw(canvas)

        // Draw the border only if it's set to visible
        if (borderWidth > 0 && isBorderVisible) {
            val paint = Paint().apply {
                color = borderColor
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
                isAntiAlias = true
            }

            // A stroke is centred on its path, so the rectangle is inset by half the border width
            // to keep the whole stroke inside the view; with width 10 on a 200x100 view the rect
            // runs from (5,5) to (195,95).
            val rect = RectF(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2)
            val path = Path().apply {
                addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            }

            canvas.drawPath(path, paint)
        }
    }

    // Optional setters
    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        this.borderWidth = width
        invalidate()
    }

    fun setBorderColor(color: Int) {
        this.borderColor = color
        invalidate()
    }

    // Method to toggle border visibility dynamically
    fun setBorderVisibility(isVisible: Boolean) {
        // Skips invalidate when the value is unchanged, avoiding a needless redraw.
        if (this.isBorderVisible != isVisible) {
            this.isBorderVisible = isVisible
            invalidate()
        }
    }
}
