/*
 * Runs a true/false quiz over a fixed bank of questions, showing one at a time on a card. Every
 * button goes through one click handler. Answering scores the pick (+10 right, -5 wrong), animates
 * the card and shows a toast, while the navigation buttons move the index and redraw. The handlers
 * share currentQuestionIndex and currentScore. On pause, the index and best score are written to
 * Prefs, and the index is read back on create. The running score survives only screen recreation,
 * through the saved instance state.
 */
package present.mystery.apbasicquiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import present.mystery.apbasicquiz.Utility.Prefs;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton nextButton;
    private ImageButton prevButton;
    private Button trueButton;
    private Button falseButton;
    private TextView questionTextView;
    private TextView questionCounterTV;
    private TextView currentScoreTV;
    private TextView highScoreTV;
    private ImageButton lastQButton;
    private ImageButton firstQButton;

    /**
     * Zero-based position in questionBank. Every click path keeps it within 0..length-1, so the
     * array reads in updateQuestion stay in range.
     */
    private int currentQuestionIndex=0;
    /**
     * Running score for this session. It can go negative, because wrong answers subtract 5 with no
     * floor.
     */
    private int currentScore = 0;

    private Prefs prefs;

    /**
     * Each entry pairs a string resource with its correct answer. The array's length (33) drives
     * the wrap-around arithmetic and the counter text.
     */
    private Question[] questionBank = new Question[]{
            new Question(R.string.question_Anantagiri,true),
            new Question(R.string.question_Area,true),
            new Question(R.string.question_Belum,false),
            new Question(R.string.question_Borra,true),
            new Question(R.string.question_Buddha,false),
            new Question(R.string.question_Canyon,true),
            new Question(R.string.question_Chilaka,false),
            new Question(R.string.question_coastalLine,true),
            new Question(R.string.question_Coringa,true),
            new Question(R.string.question_Ferro,true),
            new Question(R.string.question_Fort,true),
            new Question(R.string.question_Fullerene,true),
            new Question(R.string.question_Gandhi,true),
            new Question(R.string.question_Gandikota,true),
            new Question(R.string.question_Guntur,true),
            new Question(R.string.question_Kadapa,true),
            new Question(R.string.question_Kohinoor,true),
            new Question(R.string.question_Konaseema,true),
            new Question(R.string.question_Krishna,true),
            new Question(R.string.question_Kurma,true),
            new Question(R.string.question_Kusilava,false),
            new Question(R.string.question_Mangrove,true),
            new Question(R.string.question_Papikonda,true),
            new Question(R.string.question_Pemmasani,true),
            new Question(R.string.question_Rollapadu,true),
            new Question(R.string.question_Shungites,true),
            new Question(R.string.question_Space,true),
            new Question(R.string.question_Srikakulam,true),
            new Question(R.string.question_Stone,true),
            new Question(R.string.question_Thumba,true),
            new Question(R.string.question_Undavalli,false),
            new Question(R.string.question_Vulture,true),
            new Question(R.string.question_WestGodavari,true)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Prefs takes the activity because it reads that activity's own preferences file.
        prefs = new Prefs(MainActivity.this);

        falseButton = findViewById(R.id.false_button);
        trueButton = findViewById(R.id.true_button);
        nextButton = findViewById(R.id.nextButton);
        prevButton = findViewById(R.id.prevButton);
        questionTextView = findViewById(R.id.textView5);
        questionCounterTV = findViewById(R.id.questCountTV);
        currentScoreTV = findViewById(R.id.currentScoreTV);
        highScoreTV = findViewById(R.id.highScoreTV);
        lastQButton = findViewById(R.id.lastQButton);
        firstQButton = findViewById(R.id.firstQButton);

        firstQButton.setOnClickListener(this);
        lastQButton.setOnClickListener(this);
        falseButton.setOnClickListener(this);
        trueButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        // Resumes at the question the last onPause stored, or 0 on first launch. The value is used
        // as an array index below, so it must be within the bank's bounds.
        currentQuestionIndex = prefs.getState();
        highScoreTV.setText("HighScore: "+prefs.getHighScore());
        // A recreated screen (e.g. after rotation) keeps this run's score.
        if(savedInstanceState != null){
            currentScore = savedInstanceState.getInt("current_score");
            currentScoreTV.setText("Score: "+currentScore);
        }
        questionTextView.setText(questionBank[currentQuestionIndex].getQuestionResId());
        // The counter shows the zero-based index, so the first question reads "0 /33".
        questionCounterTV.setText(currentQuestionIndex+" /"+ questionBank.length);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both answer buttons score the current question first. A correct answer has already
            // advanced through nextQuestion, so the following updateQuestion only redraws it. A
            // wrong one leaves the index alone and redraws the same question.
            case R.id.false_button:
                checkAnswer(false);
                updateQuestion();
                break;
            case R.id.true_button:
                checkAnswer(true);
                updateQuestion();
                break;
            case R.id.nextButton:
                // Wraps from the last question to the first: at index 32, (32+1)%33 is 0.
                currentQuestionIndex = (currentQuestionIndex+1)%questionBank.length;
                updateQuestion();
                break;
            case R.id.prevButton:
                // Backward moves don't wrap. At index 0 the else branch leaves the index at 0 and
                // skips the redraw.
                if(currentQuestionIndex>0) {
                    currentQuestionIndex = (currentQuestionIndex - 1) % questionBank.length;
                    updateQuestion();
                }else {
                    currentQuestionIndex = currentQuestionIndex%questionBank.length;
                }
                break;
            case R.id.lastQButton:
                currentQuestionIndex = questionBank.length-1 ;
                updateQuestion();
                break;
            case R.id.firstQButton:
                currentQuestionIndex = 0;
                updateQuestion();
                break;
            default:break;
        }
    }

    /**
     * Redraws the question text and counter from currentQuestionIndex, so callers must set the
     * index first.
     */
    private void updateQuestion(){
        questionTextView.setText(questionBank[currentQuestionIndex].getQuestionResId());
        questionCounterTV.setText(currentQuestionIndex+" /"+ questionBank.length);
    }

    /**
     * Compares the pick with the stored answer. A match fades the card green, adds 10 and
     * advances; a miss shakes it red and subtracts 5 while staying on the question. The toast is
     * shown after either branch.
     */
    private void checkAnswer(boolean userChoseTrue){
        int toastMsgId;
        boolean ans = questionBank[currentQuestionIndex].isAnswerTrue();
        if(userChoseTrue == ans){
            fadeView();
            toastMsgId = R.string.correct_answer;
            incrementScore();
            nextQuestion();
        }else{
            shakeAnimation();
            toastMsgId = R.string.wrong_answer;
            decrementScore();
        }
        Toast.makeText(this,toastMsgId, Toast.LENGTH_SHORT).show();
    }

    private void decrementScore() {
        currentScore -= 5;
        currentScoreTV.setText("Score: "+currentScore);
    }

    /**
     * Loads the shake animation from resources and attaches it to the card. The listener tints the
     * card red while it plays and back to white when it ends.
     */
    private void shakeAnimation() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        final CardView cardView = findViewById(R.id.cardView);
        cardView.setAnimation(shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(Color.RED);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardView.setCardBackgroundColor(Color.WHITE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //Do nothing
            }
        });
    }

    /**
     * Same wrap-around step as the next button, used after a correct answer.
     */
    private void nextQuestion() {
        currentQuestionIndex = (currentQuestionIndex+1)%questionBank.length;
        updateQuestion();
    }

    /**
     * Fades the card from opaque to transparent in 350 ms, then the single reverse repeat fades it
     * back in, about 700 ms in total. The card is tinted green until the end resets it to white.
     */
    private void fadeView(){
        CardView cardView = findViewById(R.id.cardView);
        AlphaAnimation fade = new AlphaAnimation(1.0f,0.0f);
        fade.setDuration(350);
        fade.setRepeatCount(1);
        fade.setRepeatMode(Animation.REVERSE);
        cardView.setAnimation(fade);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cardView.setCardBackgroundColor(Color.GREEN);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardView.setCardBackgroundColor(Color.WHITE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //Do nothing
            }
        });
    }

    private void incrementScore() {
        currentScore += 10;
        currentScoreTV.setText("Score: "+currentScore);
    }

    /**
     * Saving here keeps progress when the screen is left or rotated. saveHighScore stores the
     * score only if it is higher, while the index is stored every time so onCreate resumes there.
     */
    @Override
    protected void onPause() {
        prefs.saveHighScore(currentScore);
        prefs.setState(currentQuestionIndex);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The running score isn't kept in Prefs, so it is carried across recreation in the bundle
        // under the key onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putInt("current_score",currentScore);
    }
}
