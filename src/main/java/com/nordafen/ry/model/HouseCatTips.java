/*
 * Adds to ResultBean nine int counters, one each for complaint, contract, room, report, evaluate,
 * electricity, doorLock, water and other.
 */
package com.nordafen.ry.model;

public class HouseCatTips extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every counter is an int, so an unset one reads 0 rather than null. No total is kept, so
         * a sum has to be built from the nine getters.
         */
        private int complaint;
        private int contract;
        private int room;
        private int report;
        private int evaluate;
        private int electricity;
        private int doorLock;
        private int water;
        private int other;

        /**
         * Each getter returns the stored value with no bounds check, so a negative value passes
         * through unchanged.
         */
        public int getComplaint() {
            return complaint;
        }

        public int getContract() {
            return contract;
        }

        public int getDoorLock() {
            return doorLock;
        }

        public int getElectricity() {
            return electricity;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public int getOther() {
            return other;
        }

        public int getReport() {
            return report;
        }

        public int getRoom() {
            return room;
        }

        public int getWater() {
            return water;
        }
    }
}
