/*
 * Holds a flower type and a user id as longs, plus a forceNet flag. The two-argument constructor
 * leaves forceNet false. The fields are public, so they can be changed after construction.
 */
package com.nd.android.flower.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FlowerRecord {
        public long flowerType;
        public long uid;
        public boolean forceNet;

        /**
         * The type parameter is stored in flowerType, which getFlowerType returns.
         */
        public FlowerRecord(final long type, final long uid, final boolean forceNet) {
            this.flowerType = type;
            this.uid = uid;
            this.forceNet = forceNet;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public FlowerRecord(final long type, final long uid) {
            this.flowerType = type;
            this.uid = uid;
        }

        public long getFlowerType() {
            return this.flowerType;
        }

        public long getUid() {
            return this.uid;
        }

        public boolean isForceNet() {
            return this.forceNet;
        }
    }
