/*
 * View identifiers with integer codes, where _MAX_ is the sentinel for any code that maps to no
 * real entry.
 */
package com.zz.sdk.ui;

enum ViewId implements CodedEnum {
    BT_CANCEL,
    LL_CANCEL,
    TV_TITLE,
    BT_EXIT,
    BT_OPTION,
    ACT_POPUP,
    TV_POPUP_WAIT_LABEL,
    TV_POPUP_WAIT_LABEL_SUMMARY,
    ACT_TITLE,
    ACT_SUBJECT,
    ACT_WAIT_PANEL,
    _MAX_;

    // codes are the ordinal offset by a fixed base
    public static final ViewId fromCode(int code) {
        // For example, 20130928 gives index 2, TV_TITLE; any index outside 0..10, including
        // _MAX_'s own code 20130937, returns _MAX_.
        int index = code - 20130926;
        if (index >= 0 && index < _MAX_.ordinal()) {
            return values()[index];
        }
        return _MAX_;
    }

    @Override
    public final int getCode() {
        return ordinal() + 20130926;
    }
}
