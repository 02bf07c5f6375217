/*
 * Empty final class with no members, state or behavior of its own.
 */
package com.jalmeren.jalmeren;

public final class JalmeRenApplication_ComponentTreeDeps {
}
