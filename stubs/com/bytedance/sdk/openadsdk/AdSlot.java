package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad request: the slot's code id and its accepted size.
 */
public class AdSlot {
    String codeId;
    float width, height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
