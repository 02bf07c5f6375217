/*
 * Declares three constants, Item, Edit and Delete, and nothing else.
 */
package com.jalmeren.jalmeren.views.phr.adapters.binders

enum class Type { Item, Edit, Delete }
