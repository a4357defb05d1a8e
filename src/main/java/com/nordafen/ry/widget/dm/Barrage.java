package com.nordafen.ry.widget.dm;

import cn.com.crtamg.www.rongyu.R;

/**
 * One line of a BarrageView: its text, its text colour resource and the colour of its bubble.
 */
public class Barrage {
    private final String content;
    private final int textColor;
    private final int backgroundColor;

    public Barrage(String content) {
        this(content, R.color.black_33, 0xCCFFFFFF);
    }

    public Barrage(String content, int textColor, int backgroundColor) {
        this.content = content;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public String getContent() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
