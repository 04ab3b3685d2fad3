package app.fastscroll;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * Observes adapter changes so sections stays in step with the SectionIndexer.
 */
public final class IndexScroller extends RecyclerView.AdapterDataObserver {

    // 리스트 뷰 레퍼런스
    public IndexFastScrollRecyclerView recyclerView;

    public int listViewWidth;
    public int listViewHeight;
    /**
     * -1 means no section is selected.
     */
    public int currentSection = -1;
    public boolean isIndexing = false;
    public SectionIndexer sectionIndexer = null;
    public String[] sections = null;
    public RectF indexBarRect;
    public InvalidateRunnable invalidateRunnable = null;

    // 우측 인덱스 리스트 정렬값
    public int indexBarMarginTop;
    public int indexBarWidth;
    public float indexBarPaddingLeft;
    public float indexBarPaddingTop;
    public float indexBarPaddingRight;
    public float indexBarPaddingBottom;
    public final float indexBarWidthPx;
    public int indexBarTextColor;
    public int indexBarBackgroundColor;
    public int indexBarTextSelectedColor;
    public float sectionPadding;

    // 프리뷰 정렬값
    public int previewAlpha;
    public int previewTextColor;
    public int previewColor;
    public int previewTextSize;
    public int previewCornerRadius;
    public int previewMarginRight;
    public int previewMarginBottom;
    public int indexBarAlpha;

    // 그 외 기타 필드들
    public final float density;
    public final float scaledDensity;
    public Typeface typeface = null;
    public boolean showIndexBar = true;
    public Boolean useBoxedPreview = true;
    public Boolean useRoundedCorners = false;
    public Boolean useTouchFeedback = true;

    // sections 데이터 넣어주기
    @Override
    public void onChanged() {
        // Reached only when the constructor registered this observer, which happens only with a
        // SectionIndexer adapter. getSections must return a String[].
        sections = (String[]) sectionIndexer.getSections();
    }

    public IndexScroller(Context context, IndexFastScrollRecyclerView recyclerView) {
        // 각 필드 초기화
        this.indexBarMarginTop = recyclerView.indexBarTopMargin;
        this.indexBarPaddingLeft = recyclerView.indexBarPaddingLeft;
        this.indexBarPaddingTop = recyclerView.indexBarPaddingTop;
        this.indexBarPaddingRight = recyclerView.indexBarPaddingRight;
        this.indexBarPaddingBottom = recyclerView.indexBarPaddingBottom;
        this.sectionPadding = recyclerView.sectionPadding;
        this.indexBarWidth = recyclerView.indexBarWidth;
        this.indexBarTextColor = recyclerView.indexBarTextColor;
        this.indexBarBackgroundColor = recyclerView.indexBarColor;
        this.indexBarTextSelectedColor = recyclerView.indexBarHighlightTextColor;
        // Alpha fractions scale to 0–255 with truncation, e.g. 0.5 gives 127.
        this.previewAlpha = (int) (recyclerView.previewAlpha * 255.0F);
        this.previewTextColor = recyclerView.previewTextColor;
        this.previewColor = recyclerView.previewColor;
        this.previewTextSize = recyclerView.previewTextSize;
        this.previewCornerRadius = recyclerView.previewCornerRadius;
        this.previewMarginRight = recyclerView.previewMarginRight;
        this.previewMarginBottom = recyclerView.previewMarginBottom;
        this.indexBarAlpha = (int) (recyclerView.indexBarAlpha * 255.0F);
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        // rv 레퍼런스 가져오기
        this.recyclerView = recyclerView;

        // rv 레퍼런스로 어댑터 가져오기
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // 어댑터가 SectionIndexer 일 때만 indexer 초기화
        if (adapter instanceof SectionIndexer) {
            adapter.registerAdapterDataObserver(this);
            this.sectionIndexer = (SectionIndexer) adapter;
            this.sections = (String[]) this.sectionIndexer.getSections();
        }

        // left, top, right, bottom 에 밀도값 곱해주기
        this.indexBarPaddingLeft = indexBarPaddingLeft * density;
        this.indexBarPaddingTop = indexBarPaddingTop * density;
        this.indexBarPaddingRight = indexBarPaddingRight * density;
        this.indexBarPaddingBottom = this.indexBarPaddingBottom * density;
        this.sectionPadding = this.sectionPadding * this.density;
        // Example: a width of 20 at density 3.0 gives 60 px.
        this.indexBarWidthPx = indexBarWidth * density;
    }

    // 터치한 (x, y) 가 indexbar 영역 안인지 알려주는 메소드
    public final boolean isTouchInside(float x, float y) {
        // indexBarRect must be set before any touch test.
        RectF rect = indexBarRect;

        if (x >= rect.left && y >= rect.top && y <= rect.top + indexBarRect.height()) {
            return true;
        }
        return false;
    }

    // 터치한 y 좌표에 해당하는 섹션 인덱스를 구하는 메소드
    public final int getSectionIndexAt(float y) {
        // With no sections, 0 is returned so callers still get a non-negative index.
        if (this.sections == null || this.sections.length == 0) {
            return 0;
        }

        // y 가 indexBar 위쪽 여백보다 위에 있을 경우, 첫 번째 인덱스 리턴
        if (y < indexBarRect.top + indexBarPaddingTop) {
            return 0;
        }

        // y 가 indexBar 아래쪽 여백 이하에 있을 경우, 마지막 인덱스 리턴
        if (y >= indexBarRect.top + indexBarRect.height() - indexBarPaddingBottom) {
            return this.sections.length - 1;
        }

        // y 가 indexBar 범위 안에 있을 경우, 해당 인덱스 리턴
        return (int) ((y - indexBarRect.top - indexBarPaddingTop) / ((indexBarRect.height() - sectionPadding - indexBarPaddingBottom) / this.sections.length));
    }

    public final void scrollToCurrentSection() {
        // Any exception from the indexer or layout manager is dropped, so an out-of-range section
        // leaves the scroll unchanged.
        try {
            // indexer 로 현재 섹션에 해당하는 위치 가져옴
            int position = this.sectionIndexer.getPositionForSection(currentSection);

            // rv 레퍼런스로 lm 객체 얻어옴
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();

            // lm 가 'Linear 계열'일 경우
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // 포지션 설정
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
            // 그 외의 lm 가 있을 경우
            else if (layoutManager != null) {
                layoutManager.scrollToPosition(position);
            }
        }
        // 예외는 무시
        catch (Exception e) {
        }
    }
}
