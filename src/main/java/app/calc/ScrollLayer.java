/*
 * Scrollable container that offsets its children by scrollX and scrollY, keeps both offsets within
 * content bounds and paints scroll bars. dispatchDrag moves the offsets, shifts children by the
 * distance actually moved, stretches an overscroll layer at the vertical limits, and records the
 * last five deltas per axis while the cursor drags. onAttach averages those deltas into spring
 * lists. draw then pops one spring value per frame and replays it through dispatchDrag until the
 * lists are empty. pulseAlpha drives a fade of the bars in paging mode.
 */
package app.calc;

import app.util.UiBuilders;

import java.util.Collections;

public class ScrollLayer extends Entity {
	public boolean pressed;
	public boolean canScrollY;
	public boolean canScrollX;
	public boolean pagingY;
	public boolean pagingX;
	public boolean fadeY;
	public boolean fadeX;
	public boolean autoSize2;
	public boolean momentumEnabled;
	/**
	 * RGBA lists for the vertical bar (backColor) and the horizontal bar (edgeColor); draw
	 * rewrites index 3, the alpha.
	 */
	public ValueList backColor;
	public ValueList edgeColor;
	/**
	 * These are percentages, not fractions: 1.0 makes a bar 1% of the width or height.
	 */
	public float heightPercent;
	public float widthPercent;
	public float scrollY;
	public float scrollX;
	public float totalDy;
	public float totalDx;
	/**
	 * Raw drag distance summed even while the offset is clamped, which draw compares against one
	 * millimetre to decide whether a paging bar shows.
	 */
	public float totalAbsY;
	public float totalAbsX;
	public boolean pulseActive;
	public int pulseAlpha;
	public ValueList dyHistory;
	public ValueList dxHistory;
	/**
	 * Pending fling deltas, taken from the end of the list one per frame; null means no fling on
	 * that axis.
	 */
	public ValueList springY;
	public ValueList springX;
	public FadingView overscrollLayer;

	@Override
	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		setBoundsForChildren(x, y, width, height);
		contentWidthDirty = true;
		contentHeightDirty = true;
	}

	@Override
	public void setBoundsForChildren(float x, float y, float width, float height) {
		float startX = x;
		float startY = y;
		float w = width;
		float h = height;
		refreshChildOrder();
		Entity[] sortedChildren = this.sortedChildren;
		int length = sortedChildren.length;
		for (int i = 0; i < length; i++) {
			// The full container rectangle is shifted up and left by the current scroll, so each
			// child lands at its content position minus the offset.
			sortedChildren[i].setBounds(startX - this.scrollX, startY - this.scrollY, w, h);
		}
	}

	@Override
	public void onAttach() {
		this.totalDx = 0.0f;
		this.totalDy = 0.0f;
		this.totalAbsX = 0.0f;
		this.totalAbsY = 0.0f;
		// Starting at 750 instead of 255 lengthens the pulse: draw subtracts 20 per frame, so
		// alpha falls below zero after 38 frames.
		this.pulseAlpha = 750;
		this.pulseActive = true;
		if (RenderView.getDevice().interaction.cursorState.dragging && this.momentumEnabled) {
			float valueX;
			float valueY;
			float avgDx = 0.0f;
			float avgDy = 0.0f;
			for (int i = 0; i < this.dxHistory.size(); i++) {
				avgDx += this.dxHistory.getFloat(i);
			}
			for (int i = 0; i < this.dyHistory.size(); i++) {
				avgDy += this.dyHistory.getFloat(i);
			}
			if (this.dxHistory.size() > 0) {
				// Averages up to five recorded deltas; an empty history gives 0, which starts no
				// fling.
				valueX = avgDx / ((float) this.dxHistory.size());
			} else {
				valueX = 0.0f;
			}
			if (this.dyHistory.size() > 0) {
				valueY = avgDy / ((float) this.dyHistory.size());
			} else {
				valueY = 0.0f;
			}
			this.dyHistory = new ValueList();
			this.dxHistory = new ValueList();
			// A fling starts only when the average exceeds 10. The generated sequence is reversed,
			// and because draw pops from the end, the values are consumed in their generated
			// order.
			if (Math.abs(valueX) > 10.0f) {
				this.springX = new SpacingGenerator().spacings(valueX, 0.0f, 60);
				Collections.reverse(this.springX.items);
			}
			if (Math.abs(valueY) > 10.0f) {
				this.springY = new SpacingGenerator().spacings(valueY, 0.0f, 60);
				Collections.reverse(this.springY.items);
			}
		}
		this.overscrollLayer.fadeOut();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void reset() {
		super.reset();
		this.canScrollY = true;
		this.canScrollX = true;
		this.pagingY = false;
		this.pagingX = false;
		this.fadeY = false;
		this.fadeX = false;
		this.autoSize2 = true;
		this.momentumEnabled = true;
		this.pressed = false;
		setBackColor(255, 255, 255, 128);
		setEdgeColor(255, 255, 255, 128);
		this.heightPercent = 1.0f;
		this.widthPercent = 1.0f;
		this.scrollY = 0.0f;
		this.scrollX = 0.0f;
		this.totalDy = 0.0f;
		this.totalDx = 0.0f;
		this.totalAbsY = 0.0f;
		this.totalAbsX = 0.0f;
		this.pulseAlpha = 255;
		this.pulseActive = false;
		this.focusable = true;
		this.useTransform = true;
		clearMomentum();
		// The overscroll layer is an ordinary child, so drags shift it too. Its theme points back
		// here, which lets dispatchDrag check springY through overscroll.theme.
		this.overscrollLayer = new FadingView();
		this.overscrollLayer.zOrder = 10000;
		this.overscrollLayer.markDirty();
		this.overscrollLayer.theme = this;
		addChild("OverscrollLayer", this.overscrollLayer);
	}

	@Override
	public void dispatchDrag(float dx, float dy) {
		if (!this.canScrollY) {
			dy = 0.0f;
		}
		if (!this.canScrollX) {
			dx = 0.0f;
		}
		float startY = this.scrollY;
		this.scrollY -= dy;
		// The last reachable offset keeps a one-pixel margin: content 1000 high in a 400-high view
		// gives 599, and content shorter than the view gives 0.
		float endY = (getContentHeight() - this.height) - 1.0f;
		if (endY < 0.0f) {
			endY = 0.0f;
		}
		if (this.scrollY > endY) {
			FadingView overscroll = this.overscrollLayer;
			float overshoot = Math.abs(endY - this.scrollY);
			// no stretch while a fling is running
			if (overscroll.theme.springY == null) {
				overscroll.bottomShadow += overshoot;
				// Overshoot grows the bottom shadow, capped through clampSymmetric at 0.5% of the
				// layer height and kept non-negative.
				overscroll.bottomShadow = CalcUtil.clampSymmetric(overscroll.bottomShadow, overscroll.height * 0.005f);
				if (overscroll.bottomShadow < 0.0f) {
					overscroll.bottomShadow = 0.0f;
				}
				overscroll.fadeIn();
			}
			this.scrollY = endY;
		}
		if (this.scrollY < 0.0f) {
			FadingView overscroll = this.overscrollLayer;
			float overshoot = Math.abs(0.0f - this.scrollY);
			if (overscroll.theme.springY == null) {
				overscroll.topShadow += overshoot;
				overscroll.topShadow = CalcUtil.clampSymmetric(overscroll.topShadow, overscroll.height * 0.005f);
				if (overscroll.topShadow < 0.0f) {
					overscroll.topShadow = 0.0f;
				}
				overscroll.fadeIn();
			}
			this.scrollY = 0.0f;
		}
		// deltaY is the distance actually moved after clamping and drives the child shift and
		// fling history, while the raw dy only feeds totalAbsY.
		float deltaY = startY - this.scrollY;
		this.totalDy += deltaY;
		CalcUtil.equalsApprox(deltaY, 0.0d);
		this.totalAbsY += Math.abs(dy);
		float startX = this.scrollX;
		this.scrollX -= dx;
		// Horizontal clamping mirrors the vertical case but adds no overscroll shadow.
		float endX = (getContentWidth() - this.width) - 1.0f;
		if (endX < 0.0f) {
			endX = 0.0f;
		}
		if (this.scrollX > endX) {
			this.scrollX = endX;
		}
		if (this.scrollX < 0.0f) {
			this.scrollX = 0.0f;
		}
		float deltaX = startX - this.scrollX;
		this.totalDx += deltaX;
		this.totalAbsX += Math.abs(dx);
		// Deltas are recorded only while the cursor drags and no spring is pending, so the drags
		// that draw replays never feed momentum.
		if (!(this.springX != null || this.springY != null || !RenderView.getDevice().interaction.cursorState.dragging)) {
			// The newest delta goes to index 0, and the oldest is trimmed once the list passes
			// five.
			this.dyHistory.items.add(0, Float.valueOf(deltaY));
			if (this.dyHistory.size() > 5) {
				this.dyHistory.removeLast();
			}
			this.dxHistory.items.add(0, Float.valueOf(deltaX));
			if (this.dxHistory.size() > 5) {
				this.dxHistory.removeLast();
			}
		}
		refreshChildOrder();
		// Children are moved by the delta instead of being laid out again, so their sizes stay as
		// they were.
		for (Entity entity : this.sortedChildren) {
			entity.setBounds(entity.x + deltaX, entity.y + deltaY, entity.width, entity.height);
		}
		super.dispatchDrag(dx, dy);
	}

	@Override
	public void dispatchHover(float x, float y) {
		this.totalDx = 0.0f;
		this.totalDy = 0.0f;
		this.totalAbsX = 0.0f;
		this.totalAbsY = 0.0f;
		clearMomentum();
		super.dispatchHover(x, y);
	}

	@Override
	public void dispatchLostFocus() {
		this.totalDx = 0.0f;
		this.totalDy = 0.0f;
		this.totalAbsX = 0.0f;
		this.totalAbsY = 0.0f;
		// Losing focus restarts the bar pulse and fades the overscroll stretch, but any pending
		// spring lists stay in place.
		this.pulseActive = true;
		this.overscrollLayer.fadeOut();
	}

	@Override
	public void draw() {
		// A drained spring list is dropped, and one more render is requested so the final position
		// and the overscroll fade get drawn.
		if (this.springX != null && this.springX.size() == 0) {
			RenderView.getDevice().requestRender();
			this.overscrollLayer.fadeOut();
			this.springX = null;
		}
		if (this.springY != null && this.springY.size() == 0) {
			RenderView.getDevice().requestRender();
			this.overscrollLayer.fadeOut();
			this.springY = null;
		}
		if (!(this.springY == null && this.springX == null)) {
			float springYValue = 0.0f;
			if (this.springY != null) {
				// One value per axis is removed from the end and replayed as a drag. Each replay
				// requests another frame, which keeps the fling moving until the lists empty.
				springYValue = ((Float) this.springY.items.remove(this.springY.items.size() - 1)).floatValue() + 0.0f;
			}
			float springXValue = 0.0f;
			if (this.springX != null) {
				springXValue = ((Float) this.springX.items.remove(this.springX.items.size() - 1)).floatValue() + 0.0f;
			}
			if (!(springYValue == 0.0f && springXValue == 0.0f)) {
				dispatchDrag(springXValue, springYValue);
				RenderView.getDevice().requestRender();
			}
		}
		super.draw();
		if (this.visible) {
			if (!(this.width == 0.0f || this.height == 0.0f)) {
				if (this.pulseActive) {
					RenderView.getDevice().requestRender();
					// The pulse fades by 20 per frame and, once below zero, resets to 255 and
					// stops. The pulse alpha is applied only to an axis in paging mode; otherwise
					// its bar stays opaque.
					this.pulseAlpha -= 20;
					if (this.pulseAlpha < 0) {
						this.pulseAlpha = 255;
						this.pulseActive = false;
					}
					if (!this.pagingY) {
						this.backColor.setInt(3, 255);
					} else {
						this.backColor.setInt(3, this.pulseAlpha);
					}
					if (!this.pagingX) {
						this.edgeColor.setInt(3, 255);
					} else {
						this.edgeColor.setInt(3, this.pulseAlpha);
					}
				}
				// vertical bar
				if (this.canScrollY && (!this.pagingY || this.pulseActive || (this.laidOut && !(Math.abs(this.totalAbsY) < this.scaleFactor * RenderView.getDevice().metrics.yPixelsPerMm))) && (!this.fadeY || !(getContentHeight() <= this.height))) {
					if (!(this.heightPercent <= 0.0f)) {
						float barWidth = this.width;
						// Thumb thickness is heightPercent of the width, anchored to the right
						// edge. Its length is height squared over content height, so height 400
						// with content 1000 gives 160.
						float sbWidth = this.heightPercent / 100.0f * barWidth;
						float barHeight = this.height;
						float sbLeft = (this.x + barWidth) - sbWidth;
						float sbTop = this.y;
						float sbHeight = barHeight / getContentHeight() * barHeight;
						float contentHeight = getContentHeight();
						float range = contentHeight - this.height;
						float divisor = range == 0.0f ? 1.0f : range;
						// The scroll fraction is scrollY over the scroll range, with a zero range
						// replaced by 1. The "× height / height" cancels out before mapRange
						// places the thumb.
						drawQuad(sbLeft, UiBuilders.mapRange(this.height, sbHeight, this.scrollY / divisor * this.height / this.height, sbTop), sbWidth, sbHeight, this.backColor.getInt(0), this.backColor.getInt(1), this.backColor.getInt(2), this.backColor.getInt(3));
					}
				}
				// horizontal bar
				if (this.canScrollX && (!this.pagingX || this.pulseActive || (this.laidOut && !(Math.abs(this.totalAbsX) < this.scaleFactor * RenderView.getDevice().metrics.xPixelsPerMm))) && (!this.fadeX || !(getContentWidth() <= this.width))) {
					if (!(this.widthPercent <= 0.0f)) {
						float barWidth = this.width;
						float barHeight2 = this.height;
						// With autoSize2 set, the horizontal thumb reuses the vertical thickness
						// rule; otherwise it is widthPercent of the height. It sits on the bottom
						// edge.
						float sbHeight2 = this.autoSize2 ? this.heightPercent / 100.0f * barWidth : this.widthPercent / 100.0f * barHeight2;
						float barLeft2 = this.x;
						float sbTop2 = (this.y + barHeight2) - sbHeight2;
						float sbWidth2 = barWidth / getContentWidth() * barWidth;
						float contentWidth = getContentWidth();
						float range2 = contentWidth - this.width;
						float divisor2 = range2 != 0.0f ? range2 : 1.0f;
						float sbLeft2 = UiBuilders.mapRange(this.width, sbWidth2, this.scrollX / divisor2 * this.width / this.width, barLeft2);
						drawQuad(sbLeft2, sbTop2, sbWidth2, sbHeight2, this.edgeColor.getInt(0), this.edgeColor.getInt(1), this.edgeColor.getInt(2), this.edgeColor.getInt(3));
					}
				}
			}
		}
	}

	@Override
	public void onClick() {
		this.totalDx = 0.0f;
		this.totalDy = 0.0f;
		this.totalAbsX = 0.0f;
		this.totalAbsY = 0.0f;
		this.pulseAlpha = 255;
		this.pulseActive = false;
		clearMomentum();
	}

	public void clearMomentum() {
		this.dyHistory = new ValueList();
		this.dxHistory = new ValueList();
		this.springY = null;
		this.springX = null;
	}

	@Override
	public void onScroll(float x, String direction, float wheelDelta, float scroll) {
	}

	public void setScrollX(float x) {
		// Momentum is cleared first, so a pending spring cannot move the offset after it is set.
		clearMomentum();
		this.scrollX = x;
		float endX = (getContentWidth() - this.width) - 1.0f;
		if (endX < 0.0f) {
			endX = 0.0f;
		}
		if (this.scrollX > endX) {
			this.scrollX = endX;
		}
		if (this.scrollX < 0.0f) {
			this.scrollX = 0.0f;
		}
		setBounds(this.x, this.y, this.width, this.height);
	}

	public void clampScroll() {
		// Resets both offsets to 0, clears momentum and lays the children out again; with scrollY
		// at 0 the bounds checks leave it there.
		setScrollX(0.0f);
		clearMomentum();
		this.scrollY = 0.0f;
		float endY = (getContentWidth() - this.height) - 1.0f;
		if (endY < 0.0f) {
			endY = 0.0f;
		}
		if (this.scrollY > endY) {
			this.scrollY = endY;
		}
		if (this.scrollY < 0.0f) {
			this.scrollY = 0.0f;
		}
		setBounds(this.x, this.y, this.width, this.height);
	}

	public void resetPulse() {
		this.pulseAlpha = 750;
		this.pulseActive = true;
	}

	public ScrollLayer setBackColor(int r, int g, int b, int a) {
		// Each call builds a fresh four-entry RGBA list and returns this, so calls can be chained.
		this.backColor = new ValueList();
		this.backColor.items.add(Integer.valueOf(r));
		this.backColor.items.add(Integer.valueOf(g));
		this.backColor.items.add(Integer.valueOf(b));
		this.backColor.items.add(Integer.valueOf(a));
		return this;
	}

	public ScrollLayer setEdgeColor(int r, int g, int b, int a) {
		this.edgeColor = new ValueList();
		this.edgeColor.items.add(Integer.valueOf(r));
		this.edgeColor.items.add(Integer.valueOf(g));
		this.edgeColor.items.add(Integer.valueOf(b));
		this.edgeColor.items.add(Integer.valueOf(a));
		return this;
	}

	@Override
	public void updateChildren() {
		super.updateChildren();
	}
}
