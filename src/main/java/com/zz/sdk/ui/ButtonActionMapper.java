package com.zz.sdk.ui;

// ViewId 常量到 switch 分支序号的映射
class ButtonActionMapper {
    /**
     * Indexed by ViewId ordinal. Slots never assigned stay 0, which matches no branch.
     */
    static final int[] $SwitchMap$com$zz$sdk$ui$ViewId = new int[ViewId.values().length];

    static {
        // Each assignment is guarded, so a constant missing from ViewId at runtime only
        // leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$zz$sdk$ui$ViewId[ViewId.BT_CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ViewId[ViewId.LL_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ViewId[ViewId.BT_EXIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ViewId[ViewId.BT_OPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ViewId[ViewId.ACT_POPUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ViewId[ViewId._MAX_.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
