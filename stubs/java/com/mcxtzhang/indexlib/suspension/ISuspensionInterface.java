// Stand-in for the SuspensionIndexBar library (not served here): an item of an indexed list, with
// the index letter it files under.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether the item's group shows a header. */
    boolean isShowSuspension();

    /** The index letter of the item's group. */
    String getSuspensionTag();
}
