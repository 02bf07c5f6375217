/*
 * Four allergy category constants that AllergyCategoriesModel uses to tag each entry.
 */
package com.jalmeren.jalmeren.views.phr.adapters

enum class AllergyCategory {
    DRUGS, ENVIRONMENT, FOOD, USER_DEFINED
}
