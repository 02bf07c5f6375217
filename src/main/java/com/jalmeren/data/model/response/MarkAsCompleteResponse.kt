package com.jalmeren.data.model.response

/**
 * Reply of the mark-as-complete call. Nothing in it is read yet.
 */
class MarkAsCompleteResponse
