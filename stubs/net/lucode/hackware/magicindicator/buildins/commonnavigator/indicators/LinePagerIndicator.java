// Stand-in for MagicIndicator's LinePagerIndicator (not served here): a line under the current title that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * Measures the title views at draw time, where the library's indicator receives PositionData; the
 * library's MODE_WRAP_CONTENT is absent, so every mode other than MODE_EXACTLY draws as
 * MODE_MATCH_EDGE.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The title's width less xOffset on each side. */
    public static final int MODE_MATCH_EDGE = 0;
    /** A line of lineWidth centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float yOffset, xOffset, lineHeight, lineWidth, roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private Integer[] colors = {0xffffffff};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<View> titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) { this.mode = mode; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    public void setXOffset(float xOffset) { this.xOffset = xOffset; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public void setStartInterpolator(Interpolator interpolator) { startInterpolator = interpolator; }

    public void setEndInterpolator(Interpolator interpolator) { endInterpolator = interpolator; }

    public void setColors(Integer... colors) {
        if (colors.length > 0) this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) return;
        int last = titles.size() - 1;
        View from = titles.get(Math.min(position, last));
        View to = titles.get(Math.min(position + 1, last));
        float startFrom = lineStart(from), startTo = lineStart(to);
        float endFrom = lineEnd(from), endTo = lineEnd(to);
        float bottom = getHeight() - yOffset;
        rect.set(startFrom + (startTo - startFrom) * startInterpolator.getInterpolation(offset), bottom - lineHeight,
                endFrom + (endTo - endFrom) * endInterpolator.getInterpolation(offset), bottom);
        paint.setColor(ArgbEvaluatorHolder.eval(offset, colors[Math.min(position, last) % colors.length],
                colors[Math.min(position + 1, last) % colors.length]));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        return ((View) title.getParent()).getLeft() + title.getLeft();
    }

    private float lineStart(View title) {
        return mode == MODE_EXACTLY ? left(title) + (title.getWidth() - lineWidth) / 2 : left(title) + xOffset;
    }

    private float lineEnd(View title) {
        return mode == MODE_EXACTLY ? left(title) + (title.getWidth() + lineWidth) / 2 : left(title) + title.getWidth() - xOffset;
    }
}
