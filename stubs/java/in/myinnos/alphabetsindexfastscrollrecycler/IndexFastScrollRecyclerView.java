// Stands in for IndexFastScrollRecyclerView (in.myinnos, not served): a RecyclerView drawing an index bar of its SectionIndexer adapter's sections at the right edge; touching the bar scrolls to a section, through the repo's app.fastscroll.IndexScroller.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.fastscroll.IndexScroller;

public class IndexFastScrollRecyclerView extends RecyclerView {
    // Read by IndexScroller when it is made: bar top margin (dp), bar paddings left/top/right/bottom
    // and section padding (dp), bar width (dp), preview text size (sp), bar alpha, preview colour,
    // preview text colour, preview corner radius, preview margins, bar text, background and
    // highlight colours, preview alpha.
    public int Q0 = 16;
    public float R0 = 2, S0 = 2, T0 = 2, U0 = 2, V0 = 2;
    public int W0 = 20;
    public int X0 = 50;
    public float Y0 = 0.6f;
    public int Z0 = Color.BLACK, a1 = Color.WHITE, b1 = 5, c1 = 0, d1 = 0;
    public int e1 = Color.WHITE, f1 = Color.BLACK, g1 = Color.BLACK;
    public float h1 = 0.4f;

    public int indexTextSize = 12;
    public int indexBarCornerRadius = 5;
    public float indexBarBottomMargin = 16;
    public int previewPadding = 5;
    public boolean previewVisible = true;
    public boolean indexBarVisible = true;
    public boolean strokeVisible = false;
    public int strokeWidth = 2;
    public int strokeColor = Color.BLACK;
    public boolean highlightVisible = false;

    public IndexScroller scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        scroller = null;
    }

    /** Made on first use, after the screen's setters have run; null without an adapter. */
    private IndexScroller scroller() {
        if (scroller == null && getAdapter() != null) {
            scroller = new IndexScroller(getContext(), this);
        }
        if (scroller != null) {
            float density = getResources().getDisplayMetrics().density;
            scroller.indexBarRect = new RectF(getWidth() - scroller.indexBarWidthPx, Q0 * density,
                    getWidth(), getHeight() - indexBarBottomMargin * density);
        }
        return scroller;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        IndexScroller s = scroller();
        if (!indexBarVisible || s == null || s.sections == null || s.sections.length == 0) {
            return;
        }
        RectF bar = s.indexBarRect;
        float density = s.density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(f1);
        paint.setAlpha((int) (Y0 * 255));
        canvas.drawRoundRect(bar, indexBarCornerRadius * density, indexBarCornerRadius * density, paint);
        if (strokeVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * density);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(bar, indexBarCornerRadius * density, indexBarCornerRadius * density, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        // The same spacing IndexScroller.getSectionIndexAt reads a touch with.
        float sectionHeight = (bar.height() - s.sectionPadding - s.indexBarPaddingBottom) / s.sections.length;
        paint.setTextSize(indexTextSize * s.scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < s.sections.length; i++) {
            boolean selected = highlightVisible && i == s.currentSection;
            paint.setColor(selected ? g1 : e1);
            paint.setFakeBoldText(selected);
            float y = bar.top + s.indexBarPaddingTop + sectionHeight * i + sectionHeight / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(s.sections[i], bar.centerX(), y, paint);
        }
        paint.setFakeBoldText(false);
        if (previewVisible && s.isIndexing && s.currentSection >= 0 && s.currentSection < s.sections.length) {
            float size = X0 * density + 2 * previewPadding * density;
            RectF preview = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setColor(Z0);
            paint.setAlpha(s.previewAlpha);
            canvas.drawRoundRect(preview, b1 * density, b1 * density, paint);
            paint.setColor(a1);
            paint.setTextSize(X0 * s.scaledDensity);
            canvas.drawText(s.sections[s.currentSection], preview.centerX(), preview.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        IndexScroller s = scroller();
        if (indexBarVisible && s != null && event.getAction() == MotionEvent.ACTION_DOWN && s.isTouchInside(event.getX(), event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IndexScroller s = scroller();
        if (indexBarVisible && s != null && s.sections != null && s.sections.length > 0) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && s.isTouchInside(event.getX(), event.getY())) {
                s.isIndexing = true;
            }
            if (s.isIndexing) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    s.isIndexing = false;
                } else {
                    s.currentSection = s.getSectionIndexAt(event.getY());
                    s.scrollToCurrentSection();
                }
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setIndexTextSize(int size) {
        indexTextSize = size;
        invalidate();
    }

    public void setIndexBarColor(String color) {
        f1 = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarCornerRadius(int radius) {
        indexBarCornerRadius = radius;
        invalidate();
    }

    public void setIndexBarTransparentValue(float alpha) {
        Y0 = alpha;
        invalidate();
    }

    public void setIndexbarTopMargin(float margin) {
        Q0 = (int) margin;
        invalidate();
    }

    public void setIndexbarBottomMargin(float margin) {
        indexBarBottomMargin = margin;
        invalidate();
    }

    public void setIndexbarHorizontalMargin(float width) {
        W0 = (int) width;
        scroller = null;
        invalidate();
    }

    public void setPreviewPadding(int padding) {
        previewPadding = padding;
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        e1 = Color.parseColor(color);
        invalidate();
    }

    public void setPreviewVisibility(boolean visible) {
        previewVisible = visible;
        invalidate();
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    public void setIndexBarStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    public void setIndexBarStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexbarHighLightTextColor(String color) {
        g1 = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }
}
