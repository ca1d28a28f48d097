/*
 * Pairs a Member with a boolean flag in two public, mutable fields.
 */
package com.quasano.peonylespark.memberflag;

import com.quasano.peonylespark.beans.Member;

public class MemberFlag {
	public Member member;
	public boolean flag;

	public MemberFlag(Member member, boolean flag) {
		this.member = member;
		this.flag = flag;
	}
}
