// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a family member's relation to a device, in the order
// members are listed.
package lib.linktop.obj;

public enum MemberType {
    /** The signed-in user, who is also the device's primary user. */
    TYPE_ME_PRIMARY,
    /** The signed-in user. */
    TYPE_ME,
    /** The device's primary user. */
    TYPE_PRIMARY,
    /** Someone who follows the device's data. */
    TYPE_FOLLOW,
    /** Someone invited who has not answered yet. */
    TYPE_INVITE
}
