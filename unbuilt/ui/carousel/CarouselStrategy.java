/*
 * Builds the keyline layout for a Material carousel from the layout manager's space along one axis
 * and the measured size of a reference child. Large, medium and small item sizes are derived from
 * the child and from dimension resources. Every mix of item counts is scored as a
 * KeylineCandidate. The cheapest, or the first with zero cost, becomes a KeylineState with a
 * hidden item just outside each end.
 */
package ui.carousel;

import android.view.View;

import androidx.recyclerview.widget.a1_2;

import core.KeylineStrategy;

import com.google.android.material.carousel.CarouselLayoutManager;

import net.galrilix.hideandseek.R;

import adapter.AdapterBase;

public final class CarouselStrategy extends KeylineStrategy {
  public static final int[] smallCounts = new int[] {1};
  /**
   * largeCounts also serves as the list of medium counts tried in the search, so each child count
   * is scored both with and without a medium item.
   */
  public static final int[] largeCounts = new int[] {1, 0};

  protected CarouselStrategy() {
    super(0);
  }

  @Override
  public final KeylineState createKeylines(CarouselLayoutManager layoutManager, View referenceChild) {
    // Whether width or height is used, for space, margins and child size alike, follows
    // layoutManager.C().
    float availableSpace =
        (layoutManager.C()) ? layoutManager.getWidth() : layoutManager.getHeight();
    a1_2 lp = (a1_2) referenceChild.getLayoutParams();
    float childMargins =
        layoutManager.C() ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    float childSize =
        layoutManager.C()
            ? referenceChild.getMeasuredWidth()
            : referenceChild.getMeasuredHeight();
    float smallSizeMin = referenceChild.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min) + childMargins;
    float smallSizeMax = referenceChild.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max) + childMargins;
    // A large item is the child plus its margins, but never longer than the available space.
    float largeSize = Math.min(childSize + childMargins, availableSpace);
    // A third of the child plus margins, kept within the small-size dimension bounds.
    float smallSizeClamped =
          AdapterBase.clamp(childSize / 3 + childMargins, referenceChild.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min) + childMargins, referenceChild.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max) + childMargins);
    float mediumSize = (largeSize + smallSizeClamped) / 2;

    // Search for a keyline configuration that is the closest match to the current layout
    KeylineCandidate optimalCandidate = null;
    int candidateId = 1;
    int maxLargeItems = Integer.MIN_VALUE;
    for (int largeCount : largeCounts) {
      if (largeCount > maxLargeItems) {
        maxLargeItems = largeCount;
      }
    }
    int maxSmallItems = Integer.MIN_VALUE;
    for (int smallCount : smallCounts) {
      if (smallCount > maxSmallItems) {
        maxSmallItems = smallCount;
      }
    }
    // The lower bound counts the large items that fit after reserving the biggest medium and small
    // items, and is at least 1; the upper bound is ceil(space / large size). With space 1000,
    // large 300, medium 200 and small max 50, that gives max(1, floor(750 / 300)) = 2 up to
    // ceil(1000 / 300) = 4.
    double childCountMinFloat =
        Math.max(1, Math.floor((availableSpace - maxLargeItems * mediumSize - maxSmallItems * smallSizeMax) / largeSize));
    double childCountMaxFloat = Math.ceil(availableSpace / largeSize);
    int childCountMax = (int) childCountMaxFloat;
    int childCountMin = (int) childCountMinFloat;
    int childCountDiff = childCountMax - childCountMin + 1;
    // Filled in descending order, giving 4, 3, 2 in that example, so larger counts are scored
    // first.
    int[] possibleChildCounts = new int[childCountDiff];
      for (int i = 0; i < childCountDiff; i++) {
        possibleChildCounts[i] = childCountMax - i;
      }

    for (int possibleChildCount : possibleChildCounts) {
      for (int mediumCount : largeCounts) {
        for (int smallCount : smallCounts) {
          KeylineCandidate candidate =
              new KeylineCandidate(
                  candidateId,
                  smallSizeClamped,
                  smallSizeMin,
                  smallSizeMax,
                  smallCount,
                  mediumSize,
                  mediumCount,
                  largeSize,
                  possibleChildCount,
                  availableSpace);
          // The strict comparison keeps the earlier candidate on a tie, which favors higher child
          // counts and, within one count, a medium item.
          if (optimalCandidate == null || candidate.cost < optimalCandidate.cost) {
            optimalCandidate = candidate;
            if (optimalCandidate.cost == 0) {
              // A perfect fit ends the search
              return buildKeylineStateFromBestCandidate(optimalCandidate, availableSpace, referenceChild, childMargins);
            }
          }
          candidateId++;
        }
      }
    }

    return buildKeylineStateFromBestCandidate(optimalCandidate, availableSpace, referenceChild, childMargins);
  }

  private KeylineState buildKeylineStateFromBestCandidate(
      KeylineCandidate candidate, float availableSpace, View referenceChild, float childMargins) {
    float endItemsSize =
        referenceChild.getContext().getResources().getDimension(R.dimen.m3_carousel_gone_size) + childMargins;
    float halfEndItemSize = endItemsSize / 2;
    float unavailableSpace =
        0.0f;
    // With nothing reserved at the start, the first hidden item is centered half its size before
    // 0.
    float startItemsLeft = unavailableSpace - halfEndItemSize;
    float currentStart =
        candidate.largeSize / 2 + unavailableSpace;
        int largeItemsCount = candidate.largeCount;
    float itemSize =
          candidate.largeSize;
    float currentEnd =
          Math.max(0, largeItemsCount - 1) * itemSize + currentStart;
    float largeItemsEnd = itemSize / 2 + currentEnd;
        int mediumItemsCount = candidate.mediumCount;
    if (mediumItemsCount > 0) {
      // The medium item is centered right after the large items
      currentEnd = candidate.mediumSize / 2 + largeItemsEnd;
    }
    float mediumItemsEnd = mediumItemsCount > 0 ? candidate.mediumSize / 2 + currentEnd : largeItemsEnd;
        int smallItemsCount = candidate.smallCount;
    // Center of the first small item, or currentEnd when there are none.
    float smallItemsStart = smallItemsCount > 0 ? candidate.smallSize / 2 + mediumItemsEnd : currentEnd;
    float endItemsLeft =
          availableSpace + halfEndItemSize;

    // Masked fraction at each size, from content size without margins relative to the large
    // item's; a 60 small item against a 300 large item, with margins 0, gives 1 - 60/300 = 0.8.
    float endItemVisibleMaskFraction =
          1 - (endItemsSize - childMargins) / (itemSize - childMargins);
    float smallItemVisibleMaskFraction = 1 - (candidate.smallSize - childMargins) / (itemSize - childMargins);
    float mediumItemVisibleMaskFraction = 1 - (candidate.mediumSize - childMargins) / (itemSize - childMargins);
        KeylineBuilder builder = new KeylineBuilder(itemSize);
    // Keylines are added in increasing position: the start hidden item, the anchored large items,
    // the medium item, the small items, then the end hidden item.
    builder.addKeyline(
          startItemsLeft, endItemVisibleMaskFraction, endItemsSize, /* isAnchor= */ false);
    float largeSize = candidate.largeSize;
    if (largeItemsCount > 0 && !(largeSize <= 0)) {
      for (int i = 0; i < largeItemsCount; i++) {
          builder.addKeyline(i * largeSize + currentStart, 0.0f, largeSize, /* isAnchor= */ true);
      }
    }
    if (mediumItemsCount > 0) {
      builder.addKeyline(
            currentEnd, mediumItemVisibleMaskFraction, candidate.mediumSize, /* isAnchor= */ false);
    }
    if (smallItemsCount > 0 && !(candidate.smallSize <= 0)) {
      float smallSize = candidate.smallSize;
      for (int i = 0; i < smallItemsCount; i++) {
          builder.addKeyline(i * smallSize + smallItemsStart, smallItemVisibleMaskFraction, smallSize, /* isAnchor= */ false);
      }
    }
    builder.addKeyline(
          endItemsLeft, endItemVisibleMaskFraction, endItemsSize, /* isAnchor= */ false);
    return builder.build();
  }
}
