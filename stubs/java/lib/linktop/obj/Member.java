// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a family member of a device.
package lib.linktop.obj;

public class Member {
    public String devId;
    public String account;
    public String nickname;
    public String memberId;
    public MemberType memberType;

    @Override
    public String toString() {
        return "Member{devId='" + devId + "', account='" + account + "', nickname='" + nickname
                + "', memberId='" + memberId + "', memberType=" + memberType + '}';
    }
}
