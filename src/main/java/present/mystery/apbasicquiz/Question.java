/*
 * Pairs a question's string resource id with whether its correct answer is true; both values are
 * fixed once constructed.
 */
package present.mystery.apbasicquiz;

public class Question {

    private int questionResId;
    private boolean answerTrue;

    public Question(int questionResId, boolean answerTrue) {
        this.questionResId = questionResId;
        this.answerTrue = answerTrue;
    }

    public int getQuestionResId() {
        return questionResId;
    }

    public boolean isAnswerTrue() {
        return answerTrue;
    }
}
