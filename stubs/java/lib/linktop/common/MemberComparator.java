// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the order family members are listed in: by relation
// (MemberType order), then by account.
package lib.linktop.common;

import java.util.Comparator;

import lib.linktop.obj.Member;

public class MemberComparator implements Comparator<Member> {
    public static MemberComparator create() {
        return new MemberComparator();
    }

    @Override
    public int compare(Member a, Member b) {
        int ta = a.memberType == null ? Integer.MAX_VALUE : a.memberType.ordinal();
        int tb = b.memberType == null ? Integer.MAX_VALUE : b.memberType.ordinal();
        if (ta != tb) {
            return ta < tb ? -1 : 1;
        }
        String ka = a.account != null ? a.account : a.memberId != null ? a.memberId : "";
        String kb = b.account != null ? b.account : b.memberId != null ? b.memberId : "";
        return ka.compareTo(kb);
    }
}
