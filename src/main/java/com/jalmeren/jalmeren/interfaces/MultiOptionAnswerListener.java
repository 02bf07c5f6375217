package com.jalmeren.jalmeren.interfaces;

import com.jalmeren.jalmeren.newModel.MultipleQuestionModel;

/**
 * An answer was given to one question of a multi-question step: the question's position, the
 * question, the answer text, whether a choice is now selected, and the choice's variable name
 * (or a comment).
 */
public interface MultiOptionAnswerListener {
    void onAnswerSelected(int position, MultipleQuestionModel.Question question, String answer, boolean checked,
                          String choiceVarName);
}
