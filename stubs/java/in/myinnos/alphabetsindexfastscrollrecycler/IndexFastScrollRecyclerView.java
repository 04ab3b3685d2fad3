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
    // Read by IndexScroller when it is made; margins, paddings and the bar width in dp, the preview
    // text size in sp.
    public int indexBarTopMargin = 16;
    public float indexBarPaddingLeft = 2, indexBarPaddingTop = 2, indexBarPaddingRight = 2, indexBarPaddingBottom = 2, sectionPadding = 2;
    public int indexBarWidth = 20;
    public int previewTextSize = 50;
    public float indexBarAlpha = 0.6f;
    public int previewColor = Color.BLACK, previewTextColor = Color.WHITE, previewCornerRadius = 5, previewMarginRight = 0, previewMarginBottom = 0;
    public int indexBarTextColor = Color.WHITE, indexBarColor = Color.BLACK, indexBarHighlightTextColor = Color.BLACK;
    public float previewAlpha = 0.4f;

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

    /**
     * The attribute set goes only to RecyclerView. The library reads its index bar attributes,
     * such as text size, colours and margins, from the layout XML, but this stub ignores them and
     * keeps the field defaults until the setters run.
     */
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
            scroller.indexBarRect = new RectF(getWidth() - scroller.indexBarWidthPx, indexBarTopMargin * density,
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
        paint.setColor(indexBarColor);
        paint.setAlpha((int) (indexBarAlpha * 255));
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
            paint.setColor(selected ? indexBarHighlightTextColor : indexBarTextColor);
            paint.setFakeBoldText(selected);
            float y = bar.top + s.indexBarPaddingTop + sectionHeight * i + sectionHeight / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(s.sections[i], bar.centerX(), y, paint);
        }
        paint.setFakeBoldText(false);
        if (previewVisible && s.isIndexing && s.currentSection >= 0 && s.currentSection < s.sections.length) {
            float size = previewTextSize * density + 2 * previewPadding * density;
            RectF preview = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setColor(previewColor);
            paint.setAlpha(s.previewAlpha);
            canvas.drawRoundRect(preview, previewCornerRadius * density, previewCornerRadius * density, paint);
            paint.setColor(previewTextColor);
            paint.setTextSize(previewTextSize * s.scaledDensity);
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
        indexBarColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarCornerRadius(int radius) {
        indexBarCornerRadius = radius;
        invalidate();
    }

    public void setIndexBarTransparentValue(float alpha) {
        indexBarAlpha = alpha;
        invalidate();
    }

    public void setIndexbarTopMargin(float margin) {
        indexBarTopMargin = (int) margin;
        invalidate();
    }

    public void setIndexbarBottomMargin(float margin) {
        indexBarBottomMargin = margin;
        invalidate();
    }

    public void setIndexbarHorizontalMargin(float width) {
        indexBarWidth = (int) width;
        scroller = null;
        invalidate();
    }

    public void setPreviewPadding(int padding) {
        previewPadding = padding;
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        indexBarTextColor = Color.parseColor(color);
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
        indexBarHighlightTextColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }
}
