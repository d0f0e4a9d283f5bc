/*
 * Draws a string centred both ways on a point: half its measured width left of centerX, and the
 * baseline shifted so the font's top-to-bottom box centres on centerY.
 */
package com.game.coingamelib.text;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextDrawHelper {

    public static void drawCenteredText(Canvas canvas, int centerX, int centerY, String text, Paint paint) {
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float x = centerX - textWidth / 2;
        float y = centerY + textHeight / 2 - fontMetrics.bottom;
        canvas.drawText(text, x, y, paint);
    }
}
