// Stand-in for FlycoAnimation's BaseAnimatorSet: an animation played on a view, with its duration.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    private long duration = 500;

    /** Puts the animators for the view into animatorSet. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Called by BaseDialog when its view shows. */
    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
