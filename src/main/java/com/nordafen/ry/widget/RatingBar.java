/*
 * Shows a float rating as a horizontal row of star ImageViews, using full, half and empty
 * drawables, and lets taps change it. The constructor reads styled attributes, builds one star per
 * count and applies the initial rating through setStar. setStar is the single place that stores
 * the rating, notifies the listener and repaints every star. The field starStep doubles as the
 * current rating: each tap handler reads it to find the last lit star, and setStar writes it back.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordafen.ry.AttrGroups;

import java.math.BigDecimal;

public class RatingBar
        extends LinearLayout {
    /**
     * Mirrors starStep after each setStar call and is what getRatingNumber returns.
     */
    private float ratingNumber = 0f;
    private float starImageSize;
    private float starPadding;
    /**
     * Holds the current rating; it starts as the attribute value and is overwritten by every
     * setStar call.
     */
    private float starStep;
    private int starCount;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    /**
     * Only consulted when the user taps the last lit star.
     */
    private StepSize stepSize;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * Gates the tap handling on every star.
     */
    private boolean mClickable;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        // Attributes are read by position in AttrGroups.ratingBarAttrs, so these indices must
        // follow that array's order. The defaults are size 20, padding 10, rating 1, step 1
        // (Full), 5 stars and clickable.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrGroups.ratingBarAttrs);
        starImageSize = ta.getDimension(5, 20);
        starPadding = ta.getDimension(6, 10);
        starStep = ta.getFloat(7, 1f);
        // fromStep accepts only 0 (Half) or 1 (Full); any other attribute value throws
        // IllegalArgumentException, so the view cannot be constructed.
        stepSize = StepSize.fromStep(ta.getInt(8, 1));
        starCount = ta.getInteger(1, 5);
        starEmptyDrawable = ta.getDrawable(2);
        starFillDrawable = ta.getDrawable(3);
        starHalfDrawable = ta.getDrawable(4);
        mClickable = ta.getBoolean(0, true);
        ta.recycle();
        // Stars are created only here, so the star count is fixed for the life of the view.
        for (int i = 0; i < starCount; ++i) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // Finds the index of the last lit star: rating 3.0 gives 3, decremented to
                        // 2; rating 2.5 gives 2, the half star; rating 0 gives -1, so any tap
                        // counts as above it.
                        int indexOfChild = (int) starStep;
                        //新建一个BigDecimal类型的变量来存储star
                        BigDecimal bignum = new BigDecimal(Float.toString(starStep));
                        //这里用bignum的减法、星级减索引
                        //如果减去的结果等于0，说明整除即为整数位，如果大于零的话就为小数位
                        float result = bignum.subtract(new BigDecimal(Integer.toString(indexOfChild))).floatValue();
                        if (result == 0f) {
                            indexOfChild--;
                        }
                        // A tap above the last lit star sets the rating to the tapped index plus
                        // one, e.g. rating 2 and a tap on index 4 gives 5.
                        if (indexOfChild(v) > indexOfChild) {
                            setStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == indexOfChild) {
                            // A tap on the last lit star is ignored with a full step, so the
                            // rating cannot be lowered by tapping its top star.
                            if (stepSize == StepSize.Full) {
                                return;
                            } else {                                    //如果是半颗星
                                if (starHalfDrawable != null) {                                         //存在半颗星
                                    // The half state is detected by comparing the drawables'
                                    // constant states, and only a half star is promoted: rating
                                    // 2.5 with a tap on index 2 gives 3, while a full star stays
                                    // as it is.
                                    if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                        setStar(indexOfChild(v) + 1);
                                    }
                                }
                            }
                        } else {
                            // A tap below the last lit star lowers the rating to the tapped index
                            // plus one, e.g. rating 4 and a tap on index 1 gives 2.
                            setStar(indexOfChild(v) + 1f);
                        }

                    }
                }
            });
            addView(imageView);
        }
        // The listener is still null here, so applying the initial rating fires no callback.
        setStar(starStep);
    }

    private ImageView getStarImageView() {                         //创建一个blank的starImageView
        ImageView imageView = new ImageView(getContext());        //创建一个ImageView
        // The size and the right margin are rounded to whole pixels, e.g. 20.4 becomes a 20 by 20
        // star.
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);     //CENTER_CROP一般的拉伸效缩放，不改变图片比例
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * 获取当前星级
     */
    public float getRatingNumber() {                     //得到ratingNumber的值。  这里是写暴露的方法，可以set和get
        return ratingNumber;
    }

    /**
     * Does not call super, so only the star tap handling is switched; the layout's own clickable
     * state is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Expects 0 <= starnum <= starCount. The listener fires on every call, even with an unchanged
     * value, before the stars are redrawn. Example: 2.5 gives stars 0 and 1 filled, star 2 half,
     * stars 3 and 4 empty.
     */
    public void setStar(float starnum) {
        ratingNumber = starnum;
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChanged(ratingNumber);
        }

        starStep = starnum;                                             //传进来star
        int indexOfChild = (int) starStep;                              //转换成int
        // Building the BigDecimal from the float's decimal string makes 2.5 minus 2 exactly 0.5
        // and 3.0 minus 3 exactly 0. Any nonzero fraction, such as 2.3, still draws a half star.
        BigDecimal bignum = new BigDecimal(Float.toString(starnum));             //新建一个BigDecimal类型的变量来存储starnum
        //这里用bignum的减法、星级减索引
        //如果减去的结果等于0，说明整除即为整数位，如果大于零的话就为小数位
        float result = bignum.subtract(new BigDecimal(Integer.toString(indexOfChild))).floatValue();
        for (int i = 0; i < indexOfChild; ++i) { //到达整数位为实心
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);       //用循环设置实心星星
        }
        // Resetting every star from indexOfChild onward clears stars lit by a higher previous
        // rating, so each call repaints the whole row.
        for (int i = indexOfChild; i < starCount; ++i) {       //指定到indexOfChild，大于indexOfChild的都为空心
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);         //用循环清空ImageView
        }
        // When starnum equals starCount the fraction is zero, so this never reaches index
        // starCount.
        if (result > 0) {
            ((ImageView) getChildAt(indexOfChild)).setImageDrawable(starHalfDrawable);  //设置一张半心
        }
    }

    /**
     * The drawable is only stored; existing stars keep their old image until the next setStar
     * call.
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    /**
     * The size is read only when star views are built in the constructor, so this does not resize
     * existing stars.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    /**
     * Changes only how a tap on the last lit star behaves.
     */
    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float ratingCount);
    }

    public enum StepSize {
        Half(0),
        Full(1);
        int value;

        StepSize(int value) {
            this.value = value;
        }

        /**
         * Does a linear search over the constants by their stored value.
         */
        public static StepSize fromStep(int value) {
            for (StepSize c : StepSize.values()) {
                if (c.value == value) {
                    return c;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
