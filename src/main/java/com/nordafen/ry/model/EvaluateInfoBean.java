/*
 * Adds to ResultBean one evaluation made of three float sub-scores, a float total score and a
 * remark string.
 */
package com.nordafen.ry.model;

public class EvaluateInfoBean extends ResultBean {

    private EvaluateInfoData data;

    public EvaluateInfoData getData() {
        return data;
    }

    public void setData(EvaluateInfoData data) {
        this.data = data;
    }

    public static class EvaluateInfoData {
        /**
         * Scores are floats that read 0.0 when unset. totalScore is stored as its own value, not
         * computed from cpScore, fwScore and jzScore, so the four can disagree.
         */
        private float cpScore;
        private float fwScore;
        private float jzScore;
        private String remark;
        private float totalScore;

        public float getCpScore() {
            return cpScore;
        }

        public float getFwScore() {
            return fwScore;
        }

        public float getJzScore() {
            return jzScore;
        }

        public String getRemark() {
            return remark;
        }

        public float getTotalScore() {
            return totalScore;
        }
    }
}
