/*
 * Draws a horizontally scrolling bar chart whose bars slide under a fixed center line at 70% of
 * the view width, marked by a white triangle on the panel's bottom edge. Data and styling arrive
 * through setters that end in refresh(), which rescales, rewinds to bar 0 and redraws. Every
 * onDraw rebuilds the geometry and walks outward from currentIndex, shifted by offsetX; whichever
 * bar spans the center line becomes selectedIndex and is reported to the listener. Drags, decaying
 * flings (flingHandler) and eased tap snaps (snapHandler) move offsetX, and each ends by copying
 * selectedIndex into currentIndex and zeroing the offsets.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.R;

import java.math.BigDecimal;

import app.util.BusinessLogger;
import app.util.DensityUtil;
import app.util.NumberFormatUtil;

/**
 * Bar index i sits one pitch (barWidth + barGap) left of index i-1, so the chart reads right to
 * left; with offsetX 0 the bar at currentIndex is centered on centerX.
 */
@SuppressLint("ClickableViewAccessibility")
public class BarChartView2 extends View implements View.OnTouchListener ,GestureDetector.OnGestureListener{

	public Paint barPaint;
	public Paint clearPaint;
	/**
	 * Shared factor: it puts centerX at 70% of the width, caps bar height at 70% of the panel and
	 * scales the XML bar width.
	 */
	public final float layoutRatio=0.7f;
	public double maxValue;
	public float labelTextSize;
	public int labelTextStyle;
	public int labelColor;
	public int labelSelectedColor;
	public float valueTextSize;
	public int valueTextStyle;
	public int valueColor;
	public int valueSelectedColor;
	public float barWidth;
	public static final int MODE_SINGLE=0;
	public static final int MODE_DUAL=1;
	public int chartMode;
	public float barGap;
	public int barColor;
	public int selectedBarColor;
	public int secondaryBarColor;
	public int secondarySelectedBarColor;
	public float chartBottom;
	public float barMaxHeight;
	public float centerX;
	public float bottomHeight;
	public int backgroundColor;
	public int panelColor;
	public float viewWidth;
	public float viewHeight;
	public float barLeft;
	public float barRight;
	public float barTop;
	public float barBottom;
	public float barMid;
	public float labelX;
	public int decimalPlaces=2;
	public OnBarSelectListener selectListener;
	public boolean showCenterLine=false;
	public Path markerPath;
	public int markerSize;
	/**
	 * Horizontal shift applied to every bar; positive moves bars right, bringing higher indexes
	 * toward the center line.
	 */
	public float offsetX=0;
	/**
	 * Offset accumulated by fling steps; onScroll adds the drag distance on top of it, and every
	 * commit resets it to 0.
	 */
	public float downX=0;
	/**
	 * Velocity removed per fling step; a fling stops once the remaining velocity is within plus or
	 * minus this value.
	 */
	public int stopThreshold=250;
	/**
	 * True while flingHandler is stepping; it blocks snapHandler and the commit in onTouch.
	 */
	public boolean snapping=false;
	/**
	 * True while snapHandler animates a tap; it blocks flingHandler and onScroll.
	 */
	public boolean flinging=false;
	/**
	 * Divisor turning a tap's pixel offset into its animation step count.
	 */
	public int animationSteps=20;
	/**
	 * Last index passed to the listener; drawing notifies only when the bar under the center line
	 * differs from it.
	 */
	public int lastNotifiedIndex=0;
	
	
	
	// 当前选中的柱
	public int selectedIndex = 0;
	/**
	 * Bar centered on centerX when offsetX is 0; changed by commits, refresh() and the clamps in
	 * onScroll.
	 */
	public int currentIndex = 0;
	
	/**
	 * Parallel arrays read at the same index while drawing, so they must share a length.
	 */
	public double[] primaryValues={0};
	public double[] secondaryValues={0};
	public String[] labels={"今天"};
	
	// 带高亮标记的柱下标及其文字.
	public int highlightIndex=-1;
	public String highlightText="2016年";
	public GestureDetector gestureDetector = null;
	
	
	public BarChartView2(Context context) {
		this(context,null);
	}
	
	public BarChartView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BarChartView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Attributes go first because this call also creates barPaint, clearPaint and markerPath,
		// which drawing uses without null checks.
		readAttributes(context,attrs);

		// Every event reaches onTouch, which forwards it to gestureDetector.
		setOnTouchListener(this);
		gestureDetector = new GestureDetector(context, this);
	}
	
	public void toggleMode(){
		// Flips between the two modes; refresh() recomputes maxValue for the new mode and rewinds
		// to bar 0.
		chartMode=(chartMode+1)%2;
		refresh();
	}
	
	public void setData(double[] values,String[] labels) throws Exception{
		// Only a length mismatch is rejected; on success secondaryValues becomes a zero-filled
		// array of the same length, so toggling to dual mode stacks nothing.
		if(values.length!=labels.length){
			throw new Exception("两列数组长度不一致");
		}else{
			chartMode=MODE_SINGLE;
			primaryValues=values;
			secondaryValues=new double[values.length];
			this.labels=labels;
			// The listener hears 0 because refresh() rewinds currentIndex to 0.
			if(null!=selectListener)selectListener.onBarSelected(0);
			refresh();
		}
	}
	
	/*
	 * appearanceAtts
	 * >barColor                    柱颜色
	 * >labelColor                  日期颜色
	 * */
	public void setAppearance(int barColor,int selectedBarColor,int valueColor,int valueSelectedColor,
			int valueTextSize,int valueTextStyle,int labelColor,int labelSelectedColor,int labelTextSize,int labelTextStyle){
		// A zero argument keeps the current setting, so a color of 0 or a style equal to
		// Typeface.NORMAL (0) can't be applied here.
		if(barColor!=0)this.barColor=barColor;
		if(selectedBarColor!=0)this.selectedBarColor=selectedBarColor;
		if(valueColor!=0)this.valueColor=valueColor;
		if(valueSelectedColor!=0)this.valueSelectedColor=valueSelectedColor;
		if(valueTextSize!=0)this.valueTextSize=valueTextSize;
		if(valueTextStyle!=0)this.valueTextStyle=valueTextStyle;
		
		if(labelColor!=0)this.labelColor=labelColor;
		if(labelSelectedColor!=0)this.labelSelectedColor=labelSelectedColor;
		if(labelTextSize!=0)this.labelTextSize=labelTextSize;
		if(labelTextStyle!=0)this.labelTextStyle=labelTextStyle;
		refresh();
	}
	
	public void setBarDimensions(int barWidth,int barGap){
		// -1 keeps the current value; the width is used as given, without the layoutRatio scaling
		// readAttributes applies to the XML width.
		if(barWidth!=-1)this.barWidth=barWidth;
		if(barGap!=-1)this.barGap=barGap;
		refresh();
	}
	
	/*
	 * 第二组数据叠加在第一组之上
	 * */
	public void setStackedData(double[] secondaries,double[] values,String[] labels) throws Exception{
		// No length check: computeMaxValue and drawing read secondaries and labels at every index
		// of values, so both must be at least as long.
		chartMode=MODE_DUAL;	
		this.secondaryValues = secondaries;
		primaryValues=values;
		this.labels=labels;
		if(null!=selectListener)selectListener.onBarSelected(0);
		refresh();
	}
	
	/*
	 * dualAppearanceAtts
	 * >secondaryBarColor           第二柱颜色
	 * >secondarySelectedBarColor   选中第二柱颜色
	 * */
	public void setDualAppearance(int barColor,int selectedBarColor,int secondaryBarColor,int secondarySelectedBarColor,
			int valueColor,int valueSelectedColor,int valueTextSize,int valueTextStyle,
			int labelColor,int labelSelectedColor,int labelTextSize,int labelTextStyle){
		// setAppearance already refreshes, but the secondary colors are set after it, hence the
		// second refresh.
		this.setAppearance(barColor, selectedBarColor, valueColor, valueSelectedColor, valueTextSize, valueTextStyle, labelColor, labelSelectedColor, labelTextSize, labelTextStyle);
		if(secondaryBarColor!=0)this.secondaryBarColor=secondaryBarColor;
		if(secondarySelectedBarColor!=0)this.secondarySelectedBarColor=secondarySelectedBarColor;
		refresh();
	}
	
	public void setBarDimensionsAndColors(int panelColor,int backgroundColor){
		if(panelColor!=0)this.panelColor=panelColor;
		if(backgroundColor!=0)this.backgroundColor=backgroundColor;
		refresh();
	}
	
	public void setDecimalPlaces(int decimalPlaces){
		// No refresh, so the new precision shows on the next draw.
		this.decimalPlaces=decimalPlaces;	
	}
	
	public void setHighlight(int highlightIndex,String highlightText){
		// An index outside the data, such as -1, matches no drawn bar and so shows no highlight.
		this.highlightIndex=highlightIndex;
		this.highlightText=highlightText;
		refresh();
	}
	
	public void setOnBarSelectListener(OnBarSelectListener listener){
		selectListener=listener;
	}
	
	public void refresh(){
		// Every data or style change rewinds to bar 0, which keeps currentIndex inside data that
		// may be shorter than before.
		computeMaxValue();
		currentIndex=0;
		invalidate();
		setOnTouchListener(this);
	}
	
	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		return super.onCreateDrawableState(extraSpace);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		long t1=System.currentTimeMillis();
		super.onDraw(canvas);
		// Geometry is rebuilt on every draw. Example: height 400 with bottomHeight 50 gives
		// chartBottom 350 and barMaxHeight 245; width 1000 puts centerX at 700.
		viewHeight = getHeight();
		viewWidth = getWidth();
		chartBottom=viewHeight-bottomHeight;
		barMaxHeight=chartBottom*layoutRatio;
		centerX=viewWidth*layoutRatio;
		drawChart(canvas);
		long t2=System.currentTimeMillis();
		long ms=t2-t1;
		BusinessLogger.logWarn("绘制用时："+ms+"ms");
	}
	
	public void drawChart(Canvas canvas) {
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		synchronized (canvas) {
			// Clear, then fill the background; the panel covers down to chartBottom and labels sit
			// in the strip below it.
			canvas.drawPaint(clearPaint);
			canvas.drawColor(backgroundColor);			
			
			/*画面板*/
			barPaint.setColor(panelColor);
			canvas.drawRect(0f, 0f, viewWidth, chartBottom, barPaint);
			barPaint.setColor(barColor);
			if(showCenterLine){
				canvas.drawLine(centerX, 0, centerX, chartBottom, barPaint);
			}
			
			// In each mode the first loop draws earlier indexes right of the center line, the
			// second currentIndex and later indexes leftward; each loop stops at the first bar off
			// screen or outside the data.
			switch(chartMode){
			case MODE_SINGLE:
				for (int i = 0; i < labels.length; i++) {
					if(!drawLeftBar(currentIndex, i, canvas, barPaint))break;
				}
				for (int i = 0; i < labels.length; i++) {
					if(!drawRightBar(currentIndex, i, canvas, barPaint))break;
				}
				break;
			case MODE_DUAL:
				for (int i = 0; i < labels.length; i++) {
					if(!drawLeftDualBar(currentIndex, i, canvas, barPaint,barColor,secondaryBarColor))break;
				}
				for (int i = 0; i < labels.length; i++) {
					if(!drawRightDualBar(currentIndex, i, canvas, barPaint,barColor,secondaryBarColor))break;
				}
				break;
			}
			// Triangle with its apex markerSize above chartBottom at centerX and a base
			// 2*markerSize wide, drawn last so it covers the bars.
			markerPath.reset();
			markerPath.moveTo(centerX, chartBottom-markerSize);
			markerPath.lineTo(centerX-markerSize, chartBottom);
			markerPath.lineTo(centerX+markerSize, chartBottom);
			markerPath.close();
			barPaint.setColor(Color.WHITE);
			canvas.drawPath(markerPath, barPaint);
			
		}
	}
	
	/**
	 * Draws bar currentIndex-i-1 in the (i+1)-th slot right of the center line, returning false
	 * when that index is below 0 or the bar starts at or past the right edge. Example: centerX
	 * 700, barWidth 70, barGap 10, offsetX 0, i 0 gives left 745, right 815 and labelX 780, the
	 * bar's middle.
	 */
	private boolean drawLeftBar(int currentIndex,int i ,Canvas canvas,Paint paint){
		int index=currentIndex-i-1;
		if (index >= 0) {
			barMid = 0f;
			barLeft = centerX + (2*(i)+1) *(barWidth / 2)
					+(i + 1) * barGap + offsetX;
			// Height is value/maxValue of barMaxHeight: value 50, maxValue 200 and barMaxHeight
			// 245 put the top at 350 - 61.25 = 288.75; maxValue 0 flattens every bar onto
			// chartBottom.
			barTop=maxValue==0?chartBottom:chartBottom-(float)primaryValues[index]/(float)maxValue*barMaxHeight;
			barRight = centerX + (2*(i)+3) *(barWidth / 2)
					+(i + 1) * barGap + offsetX;
			barBottom = chartBottom;
			labelX=centerX + (i + 1)*(barGap+barWidth)+offsetX;
			
			/* 高亮处理. */
			drawHighlight(canvas,index);
			
			/* 当前x值直接落在此根柱上 */
			if (barLeft < viewWidth) {
				// A bar is selected when centerX lies strictly inside it, so drawing decides
				// selectedIndex; the listener fires only when that differs from lastNotifiedIndex.
				if (centerX > barLeft && centerX < barRight) {
					selectedIndex=index;
					if(lastNotifiedIndex!=selectedIndex){
						lastNotifiedIndex=selectedIndex;
						if(null!=selectListener)selectListener.onBarSelected(selectedIndex);//通知
					}
					paint.setColor(selectedBarColor);
				} else {
					paint.setColor(barColor);
				}
				canvas.drawRect(barLeft, barTop, barRight, chartBottom, paint);
				/*画数值文字*/
				applyTextStyle(paint, 0,(centerX > barLeft && centerX < barRight));
				// Value text is centered on labelX half a text size above the top; for a negative
				// value the top falls below chartBottom, so the text goes above chartBottom
				// instead.
				canvas.drawText(NumberFormatUtil.formatFixed(decimalPlaces,primaryValues[index]), labelX, (barTop>barBottom?(barBottom-(valueTextSize/2)):(barTop-(valueTextSize/2))), paint);
				/*画日期文字*/
				applyTextStyle(paint, 1,(centerX > barLeft && centerX < barRight));
				// Label baseline sits one label size below the bar, inside the bottom strip that
				// readAttributes keeps at least 1.1 label sizes tall.
				canvas.drawText(labels[index], labelX, barBottom + labelTextSize, paint);
				
			} else {
				return false;
			}
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * Same slots, stop rules and selection as drawLeftBar, but stacks the secondary segment
	 * (barTop to barMid) on the primary one (barMid to chartBottom) and labels the bar with their
	 * sum.
	 */
	private boolean drawLeftDualBar(int currentIndex,int i ,Canvas canvas,Paint paint,int barColor,int secondaryBarColor){
		int index=currentIndex-i-1;
		if (index >= 0) {
			barLeft = centerX + (2*(i)+1) *(barWidth / 2)
					+(i + 1) * barGap + offsetX;
			barTop=maxValue==0?chartBottom:(chartBottom-(float)(secondaryValues[index]+primaryValues[index])/(float)maxValue*barMaxHeight);
			// barMid is the primary value's own top; in dual mode maxValue is the largest sum, so
			// the tallest stack reaches barMaxHeight.
			barMid=maxValue==0?chartBottom:(chartBottom-(float)primaryValues[index]/(float)maxValue*barMaxHeight);
			
			/* 高亮处理. */
			drawHighlight(canvas,index);
			
			barRight = centerX + (2*(i)+3) *(barWidth / 2)
					+(i + 1) * barGap + offsetX;;
			barBottom = chartBottom;
			labelX=centerX + (i + 1)*(barGap+barWidth)+offsetX;
			
			/* 当前x值直接落在此根柱上 */
			if (barLeft < viewWidth) {
				if (centerX > barLeft && centerX < barRight) {
					selectedIndex=index;
					if(lastNotifiedIndex!=selectedIndex){
						lastNotifiedIndex=selectedIndex;
						if(null!=selectListener)selectListener.onBarSelected(selectedIndex);//通知
					}
					paint.setColor(selectedBarColor);
					canvas.drawRect(barLeft, barMid, barRight, barBottom, paint);
					paint.setColor(secondarySelectedBarColor);
					canvas.drawRect(barLeft, barTop, barRight, barMid, paint);
				} else {
					paint.setColor(barColor);
					canvas.drawRect(barLeft, barMid, barRight, barBottom, paint);
					paint.setColor(secondaryBarColor);
					canvas.drawRect(barLeft, barTop, barRight, barMid, paint);
				}
				
				/*画数值文字*/
				applyTextStyle(paint, 0,(centerX > barLeft && centerX < barRight));
				canvas.drawText(NumberFormatUtil.formatFixed(decimalPlaces, secondaryValues[index]+primaryValues[index]), labelX, (barTop>barBottom?(barBottom-(valueTextSize/2)):(barTop-(valueTextSize/2))), paint);
				/*画日期文字*/
				applyTextStyle(paint, 1,(centerX > barLeft && centerX < barRight));
				canvas.drawText(labels[index], labelX, barBottom + labelTextSize, paint);
				
			} else {
				return false;
			}
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * Draws bar currentIndex+i in slot i counted leftward, slot 0 centered on centerX, returning
	 * false once the index passes the data or the bar ends at or left of x 0. Example: centerX
	 * 700, barWidth 70, barGap 10, i 1 gives left 585 and right 655, one 80-pixel pitch left of
	 * the 665 to 735 center bar.
	 */
	private boolean drawRightBar(int currentIndex,int i ,Canvas canvas,Paint paint){
		int index=currentIndex+i;
		if (index < primaryValues.length) {
			barMid = 0f;
			barLeft = centerX - (2*(i)+1) *(barWidth / 2)
					-(i) * barGap + offsetX;
			barTop=maxValue==0?chartBottom:chartBottom-(float)primaryValues[index]/(float)maxValue*barMaxHeight;
			barRight = centerX - (2*(i)-1) *(barWidth / 2)
					-(i ) * barGap + offsetX;
			barBottom = chartBottom;
			labelX=centerX - (i ) * (barGap+barWidth)+offsetX;

			/* 高亮处理. */
			drawHighlight(canvas,index);			
			
			/* 当前x值直接落在此根柱上 */
			if (barRight > 0) {
				if (centerX > barLeft && centerX < barRight) {
					selectedIndex=index;
					if(lastNotifiedIndex!=selectedIndex){
						lastNotifiedIndex=selectedIndex;
						if(null!=selectListener)selectListener.onBarSelected(selectedIndex);//通知
					}
					paint.setColor(selectedBarColor);
				} else {
					paint.setColor(barColor);
				}
				canvas.drawRect(barLeft, barTop, barRight, barBottom, paint);
				/*画数值文字*/
				applyTextStyle(paint, 0,(centerX > barLeft && centerX < barRight));
				canvas.drawText(NumberFormatUtil.formatFixed(decimalPlaces, primaryValues[index]), labelX, (barTop>barBottom?(barBottom-(valueTextSize/2)):(barTop-(valueTextSize/2))), paint);
				/*画日期文字*/
				applyTextStyle(paint, 1,(centerX > barLeft && centerX < barRight));
				canvas.drawText(labels[index], labelX, barBottom + labelTextSize, paint);

			} else {
				return false;
			}
		}else{
			return false;
		}
		return true;
	}
	
	/**
	 * Stacked counterpart of drawRightBar with the same slots, stop rules and selection, drawing
	 * the primary segment below barMid and the secondary above it.
	 */
	private boolean drawRightDualBar(int currentIndex,int i ,Canvas canvas,Paint paint,int barColor,int secondaryColor){
		int index=currentIndex+i;
		if (index < primaryValues.length) {
			barLeft = centerX - (2*(i)+1) *(barWidth / 2)
					-(i) * barGap + offsetX;
			barTop=maxValue==0?chartBottom:(chartBottom-(float)(secondaryValues[index]+primaryValues[index])/(float)maxValue*barMaxHeight);
			barMid=maxValue==0?chartBottom:(chartBottom-(float)primaryValues[index]/(float)maxValue*barMaxHeight);

			/* 高亮处理. */
			drawHighlight(canvas,index);			
			
			barRight = centerX - (2*(i)-1) *(barWidth / 2)
					-(i ) * barGap + offsetX;;
			barBottom = chartBottom;
			labelX=centerX - (i ) * (barGap+barWidth)+offsetX;
			
			/* 当前x值直接落在此根柱上 */
			if (barRight > 0) {
				if (centerX > barLeft && centerX < barRight) {
					selectedIndex=index;
					if(lastNotifiedIndex!=selectedIndex){
						lastNotifiedIndex=selectedIndex;
						if(null!=selectListener)selectListener.onBarSelected(selectedIndex);//通知
					}
					
					paint.setColor(selectedBarColor);
					canvas.drawRect(barLeft, barMid, barRight, barBottom, paint);
					paint.setColor(secondarySelectedBarColor);
					canvas.drawRect(barLeft, barTop, barRight, barMid, paint);
				} else {
					paint.setColor(barColor);
					canvas.drawRect(barLeft, barMid, barRight, barBottom, paint);
					paint.setColor(secondaryColor);
					canvas.drawRect(barLeft, barTop, barRight, barMid, paint);
				}
				/*画数值文字*/
				applyTextStyle(paint, 0,(centerX > barLeft && centerX < barRight));
				canvas.drawText(NumberFormatUtil.formatFixed(decimalPlaces, secondaryValues[index]+primaryValues[index]), labelX, (barTop>barBottom?(barBottom-(valueTextSize/2)):(barTop-(valueTextSize/2))), paint);
				/*画日期文字*/
				applyTextStyle(paint, 1,(centerX > barLeft && centerX < barRight));
				canvas.drawText(labels[index], labelX, barBottom + labelTextSize, paint);
				
			} else {
				return false;
			}
		}else{
			return false;
		}
		return true;
	}
		
	/**
	 * Draws a 2-pixel vertical line in the gap left of the bar, from the top to barBottom, and
	 * highlightText centered over it at y valueTextSize; it relies on barLeft already being set
	 * for this bar.
	 */
	private void drawHighlight(Canvas canvas,int index){
		/* 高亮处理. */
		if (highlightIndex==index) {
			// Only size, alignment and typeface are taken from the value style; the next line
			// replaces its color.
			applyTextStyle(barPaint, 0,true);
			barPaint.setColor(secondarySelectedBarColor);
			canvas.drawRect(barLeft - barGap / 2 - 1, 0, barLeft - barGap / 2 + 1,
					barBottom, barPaint);
			canvas.drawText(highlightText, barLeft - barGap / 2,
					valueTextSize, barPaint);
		}
	}
	
	/**
	 * On ACTION_UP outside a fling, commits the bar under the center line as currentIndex and
	 * zeroes the offsets so the chart settles on it. A fling started by this same up posts its
	 * first step 10 ms later, so snapping is still false here and the fling runs from the
	 * committed position.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		if(event.getAction()==MotionEvent.ACTION_UP){
			if(!snapping){// 惯性滚动中不处理抬手
				currentIndex=selectedIndex;
				invalidate();
				downX=0;
				offsetX=0;
			}
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}
	
	/**
	 * msg.what is the remaining velocity; each step beyond plus or minus stopThreshold moves
	 * offsetX and downX by what/100 (integer division) and reposts what moved 250 toward zero
	 * after 10 ms. Example: velocity 1000 moves 10, 7, then 5 pixels, and at 250 it commits
	 * selectedIndex.
	 */
	public Handler flingHandler=new Handler(){
    	
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A running tap snap wins; this fling step is dropped and not reposted.
			if(flinging){return;}
			if(msg.what>stopThreshold){
				snapping=true;
				offsetX+=msg.what/100;
				downX+=msg.what/100;
				invalidate();
				flingHandler.sendEmptyMessageDelayed(msg.what-stopThreshold, 10);
			}else if(msg.what<-stopThreshold){
				snapping=true;
				offsetX+=msg.what/100;
				downX+=msg.what/100;
				invalidate();
				flingHandler.sendEmptyMessageDelayed(msg.what+stopThreshold, 10);
			}else{
				snapping=false;
				offsetX=0;
				downX=0;
				currentIndex=selectedIndex;
				invalidate();
			}
			
			// Keeps scrolling within the data: the largest offset brings the last index to the
			// center, the smallest index 0. With pitch 80, 5 labels and currentIndex 1 the range
			// is -80 to 240.
			if(offsetX>=(barGap+barWidth)*(labels.length-1-currentIndex)){
				offsetX=(barGap+barWidth)*(labels.length-1-currentIndex);
			}else if(offsetX<=-(barGap+barWidth)*(currentIndex)){
				offsetX=-(barGap+barWidth)*(currentIndex);
			}
			
			
		}
    };
    
    /**
     * what is the target offset, arg1 the step count and arg2 the steps left; offsetX =
     * (cos(arg2*pi/arg1)+1)/2*what eases from 0 at arg2 = arg1 toward what as arg2 counts down
     * every 10 ms, and at 0 it commits selectedIndex.
     */
    public Handler snapHandler=new Handler(){
    	
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// A running fling wins; the snap is dropped.
			if(snapping){return;}
			// arg1 is not 0 here: onSingleTapUp sets arg1 equal to arg2, and a zero count goes
			// straight to the commit.
			if(msg.arg2>=1){
				flinging=true;
				offsetX=(float) ((Math.cos(msg.arg2*Math.PI/msg.arg1)+1)/2*msg.what);
				invalidate();
				Message msg2=new Message();
				msg2.what=msg.what;
				msg2.arg1=msg.arg1;
				msg2.arg2=msg.arg2-1;
				snapHandler.sendMessageDelayed(msg2, 10);
			}else{
				flinging=false;
				
				offsetX=0;
				downX=0;
				currentIndex=selectedIndex;
				invalidate();
			}
		
			
		}
    };
	
	/**
	 * Resets to the committed bar so the listener hears the first change of the new gesture rather
	 * than a repeat.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		lastNotifiedIndex=currentIndex;
		return false;
	}

	/**
	 * Passes the horizontal velocity, truncated to int, to flingHandler; its sign gives the
	 * direction because offsetX moves with the finger.
	 */
	@Override
	public boolean onFling(MotionEvent e, MotionEvent e1, float velocityX,
			float velocityY) {
		flingHandler.sendEmptyMessageDelayed((int)velocityX, 10);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	/**
	 * GestureDetector passes the down event first (named e here) and the current one second (e1),
	 * so offsetX is the finger's travel since down plus downX; moving right gives a positive
	 * offset.
	 */
	@Override
	public boolean onScroll(MotionEvent e, MotionEvent e1, float distanceX,
			float distanceY) {
		if(flinging){return false;}//禁止操作
		offsetX=e1.getX()-e.getX()+downX;
		
		
		// Keeps currentIndex inside the data before redrawing.
		if(currentIndex<0) currentIndex=0;
        if(currentIndex>=primaryValues.length)currentIndex=primaryValues.length-1;
		
		invalidate();
		
		return false;
	}
	
	/**
	 * Rounds the tap's distance left of centerX to whole pitches (half up) and, when in range,
	 * snaps there via snapHandler. Example: centerX 700, pitch 80, tap at 540 gives 2 pitches,
	 * offset 160 and 160/20 = 8 steps of 10 ms.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int air=new BigDecimal(centerX-e.getX()).divide(new BigDecimal((barWidth+barGap)), 0, BigDecimal.ROUND_HALF_UP).intValue();
		int offset=(int)(air*(barWidth+barGap));

		/* 超出可滚动范围时不处理 */
		if(offset>(labels.length-1-currentIndex)*(barWidth+barGap)){
			offset=labels.length-1;
		}else if(offset<-(currentIndex)*(barWidth+barGap)){
		}else{
			Message msg2=new Message();
			msg2.what=offset;
			// Offsets under animationSteps pixels give 0 steps, which snapHandler treats as an
			// immediate commit.
			msg2.arg1=Math.abs(offset/(animationSteps));
			msg2.arg2=Math.abs(offset/(animationSteps));
			snapHandler.sendMessageDelayed(msg2, 10);
		}
		return false;
	}
	

	
	/*-------非公开方法------*/
	private void computeMaxValue(){
		// Largest primary value in single mode, largest primary+secondary sum in dual mode,
		// starting from 0, so all-negative data leaves it 0 and draws flat bars.
		maxValue=0;
		switch(chartMode){
		case MODE_SINGLE:
			for(double value:primaryValues){
				if(value>maxValue)maxValue=value;
			}
			break;
		case MODE_DUAL:
			for(int i=0;i<primaryValues.length;i++){
				if(primaryValues[i]+secondaryValues[i]>maxValue)maxValue=primaryValues[i]+secondaryValues[i];
			}
			break;
		}
	}
	
	/**
	 * Reads the b1 styleable by index with the given fallbacks, then builds the paints and marker
	 * path; the XML bar width is scaled by layoutRatio, so the fallback 100 becomes 70.
	 */
	private void readAttributes(Context context,AttributeSet attrs){
		TypedArray ta =  context.obtainStyledAttributes(attrs,  R.styleable.b1); 
		panelColor=ta.getColor(0, Color.parseColor("#313437"));
		backgroundColor=ta.getColor(1, Color.WHITE);

		secondaryBarColor=ta.getColor(9, Color.parseColor("#944525"));
		secondarySelectedBarColor=ta.getColor(10, Color.parseColor("#FF4E00"));
		barColor=ta.getColor(7, Color.parseColor("#8B5720"));
		selectedBarColor=ta.getColor(8, Color.parseColor("#FF9933"));
		barGap=ta.getDimension(11, 10f);
		barWidth=ta.getDimension(13, 100f)*layoutRatio;
		chartMode=ta.getInt(12,MODE_SINGLE);
		valueColor=ta.getColor(14, Color.parseColor("#944525"));
		valueSelectedColor=ta.getColor(15, Color.parseColor("#FF4E00"));
		valueTextSize=ta.getDimension(16, 20f);
		valueTextStyle=ta.getInt(17, Typeface.NORMAL);
		bottomHeight=ta.getDimension(2, 50);
		labelTextSize=ta.getDimension(5, 30);
		// The bottom strip stays at least 1.1 label sizes tall: a label size of 30 needs 33, under
		// the fallback 50.
		bottomHeight=Math.max(bottomHeight, labelTextSize*1.1f);
		labelTextStyle=ta.getInt(6, Typeface.NORMAL);
		labelColor=ta.getColor(3, Color.parseColor("#999999"));
		labelSelectedColor=ta.getColor(4, Color.parseColor("#FF4E00"));
		computeMaxValue();
			
		barPaint=new Paint();
		clearPaint=new Paint();
		// CLEAR mode makes drawPaint in drawChart wipe the canvas to transparent.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		markerPath=new Path();
		markerSize=DensityUtil.dipToPx(context, 7f);
		ta.recycle();
	}
	
	/*
	 * type 0.数值1.日期
	 * */
	private void applyTextStyle(Paint barPaint,int type,boolean seleted){
		// Type 0 styles value text, type 1 label text, both centered on x; seleted picks the
		// selected color. For values NORMAL maps to the bold typeface and BOLD to the regular one,
		// labels map directly, and other style numbers keep the previous typeface.
		switch(type){
			case 0:
				barPaint.setTextSize(valueTextSize);
				if(seleted){
					barPaint.setColor(valueSelectedColor);
				}else{
					barPaint.setColor(valueColor);
				}
				
				barPaint.setTextAlign(Paint.Align.CENTER);
				switch(valueTextStyle){
				case Typeface.NORMAL:
					barPaint.setTypeface(Typeface.DEFAULT_BOLD);
					break;
				case Typeface.BOLD:
					barPaint.setTypeface(Typeface.DEFAULT);
					break;
				}
				break;
			case 1:
				barPaint.setTextSize(labelTextSize);
				if(seleted){
					barPaint.setColor(labelSelectedColor);
				}else{
					barPaint.setColor(labelColor);
				}
				barPaint.setTextAlign(Paint.Align.CENTER);
				switch(labelTextStyle){
				case Typeface.NORMAL:
					barPaint.setTypeface(Typeface.DEFAULT);
					break;
				case Typeface.BOLD:
					barPaint.setTypeface(Typeface.DEFAULT_BOLD);
					break;
				}
				break;
		}
	}

	/**
	 * Receives the bar index under the center line: 0 from setData and setStackedData, and any new
	 * index found while drawing.
	 */
	public interface OnBarSelectListener{
		public void onBarSelected(int position);
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}
	
}
