package com.zz.sdk.ui;

// ButtonAction 常量到 switch 分支序号的映射
class ButtonActionMapper {
    /**
     * Indexed by ButtonAction ordinal. Slots never assigned stay 0, which matches no branch.
     */
    static final int[] $SwitchMap$com$zz$sdk$ui$ButtonAction = new int[ButtonAction.values().length];

    static {
        // Each assignment is guarded, so a constant missing from ButtonAction at runtime only
        // leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$zz$sdk$ui$ButtonAction[ButtonAction.BT_CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ButtonAction[ButtonAction.LL_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ButtonAction[ButtonAction.BT_EXIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ButtonAction[ButtonAction.BT_OPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ButtonAction[ButtonAction.ACT_POPUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zz$sdk$ui$ButtonAction[ButtonAction._MAX_.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
