/*
 * Loads one survey question for a location and template through QuestionViewModel, builds its
 * answer controls at runtime inside questionLinearLayout, and posts the user's answer back. Each
 * emission of the question LiveData is classified by QuestionMaker as multi-choice, single-choice
 * or free input. The matching setup method then creates checkboxes, a RadioGroup or one typed
 * input, and installs listeners on the shared submit and edit buttons. An existing answer
 * preselects and locks the controls and swaps submit for edit; edit unlocks them. Submit
 * validates, builds an AnswerVM from the view ids or text, and calls sendAnswers, and the
 * send-status observer then pops back on success or re-enables the button on error.
 */
package rs.torlabex.closeout.ui.fragments.questions;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.model.FreeQuestion;
import rs.torlabex.closeout.data.model.MultiQuestion;
import rs.torlabex.closeout.data.model.QuestionMaker;
import rs.torlabex.closeout.data.model.Questionable;
import rs.torlabex.closeout.data.model.SingleQuestion;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.survey.answer.AnswerVM;
import rs.torlabex.closeout.data.rest.survey.answer.QuestionAnswerDTO;
import rs.torlabex.closeout.data.rest.survey.questions.Enumerator;
import rs.torlabex.closeout.data.rest.survey.questions.Options;
import rs.torlabex.closeout.data.rest.survey.questions.QuestionAnswerVM;
import rs.torlabex.closeout.modelviews.path.NavigationPathViewModel;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.LoadingView;
import rs.torlabex.closeout.ui.activities.location_project_documents_info.DocumentsInfoActivity;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.fragments.BaseFragment;

/**
 * The submit and answer-building code reads questionLinearLayout's children by index and casts
 * them, so that layout must hold only the answer controls added by the setup methods.
 */
public class QuestionFragment extends BaseFragment {
    private static final String TAG = "Class " + QuestionFragment.class.getSimpleName();

    /**
     * Read from the fragment arguments in onCreate and sent in every AnswerVM; also reused for
     * each reload of the question.
     */
    private Long locationId;
    private Long templateId;
    /**
     * Set on every question emission; the single-choice and enum submit handlers read it, while
     * the multi and free builders read the id from the question object directly.
     */
    private long questionId;
    /**
     * Read from shared preferences in onViewCreated; null when no token is stored under that key,
     * and passed as-is to every load and send.
     */
    private String token;
    /**
     * The value "SUSPENDED" makes every submit handler stop with a toast before validating.
     */
    private String locationStatusName;

    private LinearLayout questionLinearLayout;
    private MaterialButton submitButton, editButton;
    private MainActivity activity;
    private QuestionViewModel mViewModel;
    private View view;
    /**
     * Created by setupDatePicker and shown by the DATE field's click listener, so it must exist
     * before that field can be tapped.
     */
    private DatePickerDialog picker;
    /**
     * Holds the group built by the latest setupRadioGroup call; the single-choice and enum submit
     * handlers read the checked id from it. setupFreeQuestion uses its own local group of the same
     * name instead.
     */
    private RadioGroup radioGroup;
    private MaterialTextView questionTextMaterialTextView, questionChoiceHint;
    /**
     * EASY hides both submit and edit when the view is created.
     */
    private AccessPrivileges accessPrivileges;

    private NavigationPathViewModel mNavigationPathViewModel;

    /**
     * The argument keys here must match the ones read in onCreate. putLong unboxes its argument,
     * so a null locationId or templateId fails here, and accessPrivileges must be the exact name
     * of an AccessPrivileges constant.
     */
    public static QuestionFragment newInstance(Long locationId, Long templateId, String accessPrivileges, String locationStatusName) {
        QuestionFragment fragment = new QuestionFragment();

        Bundle args = new Bundle();
        args.putLong("locationId", locationId);
        args.putLong("templateId", templateId);
        args.putString("accessPrivileges", accessPrivileges);
        args.putString("locationStatusName", locationStatusName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong returns 0 when the key is absent, so a fragment created without newInstance
        // would load with ids of 0.
        locationId = requireArguments().getLong("locationId");
        templateId = requireArguments().getLong("templateId");
        // valueOf throws for a null or unknown name, so a bad privilege string fails fragment
        // creation.
        accessPrivileges = AccessPrivileges.valueOf(requireArguments().getString("accessPrivileges"));
        locationStatusName = requireArguments().getString("locationStatusName");
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the shared menu's list actions, which do not apply to a single question, while
        // leaving the documents action visible.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_filter_selected).setVisible(false);
        menu.findItem(R.id.action_users).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates through the activity's inflater rather than the supplied one, into the given
        // menu.
        getActivity().getMenuInflater().inflate(R.menu.new_menu_main, menu);

        MenuItem openDocInfoMenuItem = menu.findItem(R.id.action_download_documents);
        openDocInfoMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(TAG, "[onCreateOptionsMenu] Open documents info is clicked!");
                startDocumentsInfoActivity();
                // Returning false leaves the click unconsumed, so normal menu item handling still
                // runs after the activity is started.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity, or this cast throws; the reference is used as a Context
        // and for the shared navigation path view model.
        activity = (MainActivity) getActivity();

        view = inflater.inflate(R.layout.question_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        token = App.sSharedPreferences.getString("loggedUserToken", null);

        mNavigationPathViewModel = activity.getNavigationPathViewModel();

        // The view model is scoped to this fragment; the repository is injected before
        // loadQuestion because the load needs it. Observers registered below still receive the
        // result, since LiveData delivers its latest value when an observer attaches.
        mViewModel = ViewModelProviders.of(this).get(QuestionViewModel.class);

        QuestionRepository repository = new QuestionRepository(HttpClient.getInstance().getUserClient());
        mViewModel.inject(repository);
        mViewModel.loadQuestion(token, locationId, templateId);

        LoadingView loadingView = view.findViewById(R.id.loading_view);
        questionTextMaterialTextView = view.findViewById(R.id.question_text);
        questionChoiceHint = view.findViewById(R.id.question_choice_hint);
        questionLinearLayout = view.findViewById(R.id.question);
        submitButton = view.findViewById(R.id.submit);
        editButton = view.findViewById(R.id.btn_edit);

        // Hidden here first; the setup methods can later set edit back to visible when an existing
        // answer is found.
        if (accessPrivileges == AccessPrivileges.EASY) {
            submitButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        // Every emission appends new controls to questionLinearLayout, which is why the refresh
        // listener clears that layout before reloading.
        mViewModel.getQuestionAnswer().observe(getViewLifecycleOwner(), new Observer<QuestionAnswerVM>() {
            @Override
            public void onChanged(@Nullable QuestionAnswerVM questionAnswerVM) {
                if (questionAnswerVM == null) {
                    return;
                }

                // Must be stored before the setup methods run, because their submit handlers
                // capture it later.
                questionId = questionAnswerVM.getQuestion().getId();

                QuestionMaker questionMaker = new QuestionMaker(questionAnswerVM);
                Questionable questionable = questionMaker.makeQuestion();

                if (questionable instanceof MultiQuestion) {
                    MultiQuestion multiQuestion = (MultiQuestion) questionable;
                    questionTextMaterialTextView.setText(multiQuestion.getQuestionAnswer().getQuestion().getName());
                    setupMultiQuestion(activity, multiQuestion);
                } else if (questionable instanceof SingleQuestion) {
                    questionTextMaterialTextView.setText(questionAnswerVM.getQuestion().getName());

                    // LinkedHashMap keeps the options in server order so the radio buttons appear
                    // in that order; each key becomes a radio button's view id.
                    LinkedHashMap<Long, String> enumValuesMap = new LinkedHashMap<>();
                    List<Options> enumValues = questionAnswerVM.getQuestion().getOptions();
                    for (Options option : enumValues) {
                        enumValuesMap.put((long) option.getId(), option.getOption());
                    }

                    // Only the first answer is preselected
                    long answerId = -1;
                    // Answers in order with option ids 7 and 9 preselect only 7; with no answers
                    // the id stays -1 and nothing is preselected.
                    Iterator<QuestionAnswerDTO> answerIterator = questionAnswerVM.getAnswers().iterator();
                    if (answerIterator.hasNext()) {
                        answerId = answerIterator.next().getQuestionOptionId();
                    }

                    setupForSingleChoice(enumValuesMap, answerId);
                } else if (questionable instanceof FreeQuestion) {
                    FreeQuestion freeQuestion = (FreeQuestion) questionable;
                    questionTextMaterialTextView.setText(freeQuestion.getQuestionAnswer().getQuestion().getName());

                    // A free-input descriptor wins over an enumerator; a question with neither is
                    // rejected and the screen is left.
                    if (freeQuestion.getQuestionAnswer().getQuestion().getFreeInputAnswer() != null) {
                        setupFreeQuestion(activity, freeQuestion);
                    } else if (freeQuestion.getQuestionAnswer().getQuestion().getEnumerator() != null) {
                        LinkedHashMap<Long, String> enumValuesMap = new LinkedHashMap<>();
                        List<Enumerator.Value> enumValues = questionAnswerVM.getQuestion().getEnumerator().getValues();
                        for (Enumerator.Value value : enumValues) {
                            enumValuesMap.put((long) value.getId(), value.getValue());
                        }

                        // Only the first answer is preselected
                        long answerId = -1;
                        Iterator<QuestionAnswerDTO> answerIterator = questionAnswerVM.getAnswers().iterator();
                        if (answerIterator.hasNext()) {
                            // For enumerator questions the answer is matched by enumerator value
                            // id instead of option id.
                            answerId = answerIterator.next().getEnumeratorValueId();
                        }

                        setupForEnum(enumValuesMap, answerId);
                    } else {
                        Toast.makeText(requireContext(), "Not supported!", Toast.LENGTH_SHORT).show();

                        FragmentActivity activity = requireActivity();
                        activity.onBackPressed();
                        // Returning here skips the answered-by hint below, since the screen is
                        // being closed.
                        return;
                    }
                }

                // Runs after the setup methods, so when answers exist it replaces the choice hint
                // they set. It names the creator of the last answer in the list, while
                // preselection uses the first.
                List<QuestionAnswerDTO> answers = questionAnswerVM.getAnswers();
                if (answers.size() > 0) {
                    String firstName = answers.get(answers.size() - 1).getCreatedBy().getFirstName();
                    String lastName = answers.get(answers.size() - 1).getCreatedBy().getLastName();
                    questionChoiceHint.setText("Answered by: " + firstName + " " + lastName);
                }
            }
        });

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_question_fragment);
        // Clears the old question and controls so the next emission does not append a second set,
        // and swaps in an empty submit listener so a tap during the reload sends nothing until the
        // new setup installs its own.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            questionTextMaterialTextView.setText(null);
            questionLinearLayout.removeAllViews();
            submitButton.setOnClickListener(view1 -> {

            });

            mViewModel.loadQuestion(token, locationId, templateId);
            // The pull indicator is stopped at once; progress for the reload is shown by the
            // loading view bound below.
            swipeRefreshLayout.setRefreshing(false);
        });

        mViewModel.getIsLoading().observe(getViewLifecycleOwner(), loadingView::setLoading);
        mViewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });
        // The submit handlers already disable the button right after sendAnswers; ERROR is the
        // path that turns it back on so the user can retry, and SUCCESS leaves through the
        // activity's back handling.
        mViewModel.getSendAnswerStatus().observe(getViewLifecycleOwner(), status -> {
            switch (status) {
                case LOADING:
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundColor(getResources().getColor(R.color.cod_gray));
                    break;
                case SUCCESS:
                    Toast.makeText(requireContext(), "Successfully submitted!", Toast.LENGTH_SHORT).show();

                    FragmentActivity activity = requireActivity();
                    activity.onBackPressed();
                    break;
                case ERROR:
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundColor(getResources().getColor(R.color.green2));
                    break;
            }
        });
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds one CheckBox per option, using the option id as the view id, and checks those whose ids
     * appear in the existing answers. Any match switches to edit mode with all boxes disabled.
     * Submit requires at least one checked box and sends the ids of all checked boxes.
     */
    private void setupMultiQuestion(Context ctx, MultiQuestion multiQuestion) {
        List<Options> options = multiQuestion.getQuestionAnswer().getQuestion().getOptions();
        questionChoiceHint.setText(R.string.select_one_or_more);

        // A one-element array so the anonymous submit listener can assign it; it is reset on every
        // click before being read.
        final boolean[] validator = {true};

        // Current answer's OptionIds
        // Already answered...
        List<QuestionAnswerDTO> questionAnswers = multiQuestion.getQuestionAnswer().getAnswers();
        // Option ids are collected as Long so the contains check below can match them.
        List<Long> answeredOptionsId = new ArrayList<>();
        for (QuestionAnswerDTO questionAnswer : questionAnswers) {
            answeredOptionsId.add(questionAnswer.getQuestionOptionId());
        }

        for (Options option : options) {
            CheckBox checkBox = new CheckBox(ctx);
            checkBox.setText(option.getOption());
            checkBox.setTextColor(getResources().getColor(R.color.black2));
            checkBox.setPadding(dpToPx(12), dpToPx(8), 0, dpToPx(9));
            checkBox.setTextSize(14);
            checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.new_checkbox_selector));
            // The view id carries the option id into createMultiQuestionAnswer: option 42 becomes
            // box id 42 and, if checked, answer id 42.
            checkBox.setId(option.getId());

            // The cast to long matters: contains with a plain int would box to Integer, which
            // never equals a Long, and nothing would be preselected.
            if (answeredOptionsId.contains((long) option.getId())) {
                checkBox.setChecked(true);
                submitButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
            } else {
                checkBox.setChecked(false);
            }

            questionLinearLayout.addView(checkBox);
        }

        // Edit is visible here when at least one box was preselected, or when it was already
        // visible before this call; either way every box is locked until edit is pressed.
        if (editButton.getVisibility() == View.VISIBLE) {
            int checkBoxesCount = questionLinearLayout.getChildCount();
            // create list of checkBoxes
            ArrayList<CheckBox> checkBoxes = new ArrayList<>();

            // for every checkBox in the layout
            for (int i = 0; i < checkBoxesCount; i++) {
                View boxItem = questionLinearLayout.getChildAt(i);

                if (boxItem instanceof CheckBox) {
                    checkBoxes.add((CheckBox) boxItem);
                }
            }

            for (CheckBox checkBox : checkBoxes) {
                checkBox.setEnabled(false);
            }
        }

        // Unlocks all boxes and brings submit back so a changed selection can be sent.
        editButton.setOnClickListener(view -> {
            submitButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);

            int checkBoxesCount = questionLinearLayout.getChildCount();
            // create list of checkBoxes
            ArrayList<CheckBox> checkBoxes = new ArrayList<>();

            // for every checkBox in the layout
            for (int i = 0; i < checkBoxesCount; i++) {
                View boxItem = questionLinearLayout.getChildAt(i);

                if (boxItem instanceof CheckBox) {
                    checkBoxes.add((CheckBox) boxItem);
                }
            }

            for (CheckBox checkBox : checkBoxes) {
                checkBox.setEnabled(true);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("SUSPENDED".equals(locationStatusName)) {
                    Toast.makeText(requireContext(), "Location is suspended", Toast.LENGTH_SHORT).show();
                    return;
                }

                // At least one checked box is required; with none, validator becomes false and
                // nothing is sent.
                if (!isChildChecked(questionLinearLayout)) {
                    // there is no selected options at all
                    Toast.makeText(activity, "Nothing is checked!", Toast.LENGTH_SHORT).show();
                    validator[0] = false;
                } else {
                    validator[0] = true;
                }

                if (validator[0]) {
                    Toast.makeText(activity, "Sending answers...", Toast.LENGTH_SHORT).show();

                    AnswerVM answerVM = createMultiQuestionAnswer(multiQuestion);
                    if (answerVM != null) {
                        mViewModel.sendAnswers(token, answerVM);
                        // Disabled at once to block double sends; the ERROR status is what
                        // re-enables it.
                        submitButton.setEnabled(false);
                    } else {
                        Toast.makeText(activity, "Answers sending rejected! Answers are NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Casts every child of the layout to CheckBox, so the layout must contain only the
            // boxes added above.
            private boolean isChildChecked(LinearLayout parent) {
                int count = parent.getChildCount();
                for (int i = 0; i < count; ++i) {
                    CheckBox checkBox = (CheckBox) parent.getChildAt(i);
                    if (checkBox.isChecked()) return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the option radio group and sends the checked button's id as a one-element option id
     * list with no typed value.
     */
    private void setupForSingleChoice(@NonNull LinkedHashMap<Long, String> map, long answerId) {
        setupRadioGroup(map, answerId);

        questionLinearLayout.addView(radioGroup);

        submitButton.setOnClickListener(view -> {
            if ("SUSPENDED".equals(locationStatusName)) {
                Toast.makeText(requireContext(), "Location is suspended", Toast.LENGTH_SHORT).show();
                return;
            }

            // -1 is RadioGroup's value for no checked button.
            if (radioGroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(activity, "Nothing is selected!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Sending answers...", Toast.LENGTH_SHORT).show();
                long selectedId = radioGroup.getCheckedRadioButtonId();
                List<Long> selectedIds = new ArrayList<>();
                selectedIds.add(selectedId);

                // The third argument carries selected option ids and the fourth a typed value;
                // single choice fills only the id list.
                AnswerVM answerVM = new AnswerVM(questionId, locationId, selectedIds, null, templateId);
                mViewModel.sendAnswers(token, answerVM);
                submitButton.setEnabled(false);
            }
        });
    }

    /**
     * Same radio group as single choice, but the checked id is sent as an enumerator value in the
     * typed-value slot with no option id list.
     */
    private void setupForEnum(@NonNull LinkedHashMap<Long, String> map, long answerId) {
        setupRadioGroup(map, answerId);

        questionLinearLayout.addView(radioGroup);

        submitButton.setOnClickListener(view -> {
            if ("SUSPENDED".equals(locationStatusName)) {
                Toast.makeText(requireContext(), "Location is suspended", Toast.LENGTH_SHORT).show();
                return;
            }

            if (radioGroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(activity, "Nothing is selected!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Sending answers...", Toast.LENGTH_SHORT).show();
                // The checked id is the enumerator value id, because setupRadioGroup used the map
                // keys as view ids.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                AnswerVM answerVM = new AnswerVM(questionId, locationId, null, Integer.valueOf(selectedId), templateId);
                mViewModel.sendAnswers(token, answerVM);
                submitButton.setEnabled(false);
            }
        });
    }

    /**
     * Builds a new RadioGroup, stores it in the field, and adds one button per map entry in map
     * order. The entry matching answerId is checked and switches to edit mode with every button
     * disabled; answerId -1 checks nothing and leaves them enabled.
     */
    private void setupRadioGroup(@NonNull LinkedHashMap<Long, String> map, long answerId) {
        questionChoiceHint.setText(R.string.choose_one_only);

        radioGroup = new RadioGroup(requireContext());
        for (Map.Entry<Long, String> pair : map.entrySet()) {
            RadioButton radioButton = new RadioButton(requireContext());
            radioButton.setText(pair.getValue());
            radioButton.setPadding(dpToPx(12), dpToPx(8), 0, dpToPx(9));
            radioButton.setTextColor(getResources().getColor(R.color.black2));
            radioButton.setTextSize(14);
            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));

            long radioOptionId = pair.getKey();
            // The cast keeps only the low 32 bits, so an id reads back unchanged through
            // getCheckedRadioButtonId only while it fits in an int.
            radioButton.setId((int) radioOptionId);

            if (radioOptionId == answerId) {
                radioButton.setChecked(true);
                submitButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
            }

            radioGroup.addView(radioButton);
        }

        // Locks the group when a previous answer was checked, until edit is pressed.
        if (editButton.getVisibility() == View.VISIBLE) {
            // create list of radioButtons
            ArrayList<RadioButton> radioButtons = new ArrayList<>();
            // get the number of the radioButtons in the radioGroup
            int radioButtonsCount = radioGroup.getChildCount();
            // for every radioButton in the radioGroup
            for (int i = 0; i < radioButtonsCount; i++) {
                View radioButton = radioGroup.getChildAt(i);

                if (radioButton instanceof RadioButton) {
                    radioButtons.add((RadioButton) radioButton);
                }
            }

            for (RadioButton radioButton : radioButtons) {
                radioButton.setEnabled(false);
            }
        }

        // Unlocks the buttons and shows submit again so a new choice can be sent.
        editButton.setOnClickListener(view -> {
            submitButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);

            int radioButtonsCount = radioGroup.getChildCount();
            // create list of radioButtons
            ArrayList<RadioButton> radioButtons = new ArrayList<>();

            // for every radioButton in the radioGroup
            for (int i = 0; i < radioButtonsCount; i++) {
                View radioButton = radioGroup.getChildAt(i);

                if (radioButton instanceof RadioButton) {
                    radioButtons.add((RadioButton) radioButton);
                }
            }

            for (RadioButton radioButton : radioButtons) {
                radioButton.setEnabled(true);
            }
        });
    }

    /**
     * Builds all three possible controls (date field, one EditText for decimal, long and text, and
     * a yes/no group) but adds only the one picked by the free-input code as the layout's single
     * child, which createFreeQuestionAnswer later reads at index 0. The code must be one of the
     * five handled values, since any other leaves no child to add.
     */
    private void setupFreeQuestion(Context ctx, FreeQuestion freeQuestion) {
        /**
         *  Free questions - supports only one question answer.
         */

        final boolean[] validator = {true};

        // The caller has already checked that the free-input descriptor is non-null; the same code
        // drives both building and validation.
        String code = freeQuestion.getQuestionAnswer().getQuestion().getFreeInputAnswer().getCode();

        // If there is already answered
        List<QuestionAnswerDTO> questionAnswers = freeQuestion.getQuestionAnswer().getAnswers();

        // One shared outlined drawable serves as the normal background for both inputs; the edit
        // handlers put it back after the gray locked background.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(requireContext(), android.R.color.white));
        materialShapeDrawable.setStroke(1, ContextCompat.getColor(requireContext(), R.color.gray3));

        // input fields
        TextView inputDate = new TextView(ctx);
        ViewCompat.setBackground(inputDate, materialShapeDrawable);
        FrameLayout.LayoutParams inputDateParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        inputDate.setLayoutParams(inputDateParams);
        inputDate.setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7));
        inputDate.setTextSize(14);
        inputDate.setTextColor(getResources().getColor(R.color.black2));
        inputDate.setHintTextColor(getResources().getColor(R.color.gray3));

        EditText numberEditText = new EditText(ctx);
        ViewCompat.setBackground(numberEditText, materialShapeDrawable);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        numberEditText.setLayoutParams(numberParams);
        numberEditText.setPadding(dpToPx(10), dpToPx(7), dpToPx(10), dpToPx(7));
        numberEditText.setGravity(Gravity.NO_GRAVITY);
        numberEditText.setTextSize(14);
        numberEditText.setTextColor(getResources().getColor(R.color.black2));
        numberEditText.setHintTextColor(getResources().getColor(R.color.gray3));

        // boolean
        RadioGroup radioGroup = new RadioGroup(ctx);
        RadioButton radioButtonTrue = new RadioButton(ctx);
        radioButtonTrue.setPadding(dpToPx(12), dpToPx(8), 0, dpToPx(9));
        radioButtonTrue.setTextColor(getResources().getColor(R.color.black2));
        radioButtonTrue.setTextSize(14);
        radioButtonTrue.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
        radioButtonTrue.setText(R.string.yes);
        // The yes button has id 1 and no has id 2; createFreeQuestionAnswer maps id 1 to true and
        // any other checked id to false.
        radioButtonTrue.setId(1);

        RadioButton radioButtonFalse = new RadioButton(ctx);
        radioButtonFalse.setPadding(dpToPx(12), dpToPx(8), 0, dpToPx(9));
        radioButtonFalse.setTextColor(getResources().getColor(R.color.black2));
        radioButtonFalse.setTextSize(14);
        radioButtonFalse.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
        radioButtonFalse.setText(R.string.no);
        radioButtonFalse.setId(2);

        View gotChild = null;

        switch (code) {
            case "DATE":
                questionChoiceHint.setText(R.string.enter_date);

                String dateValue = null;
                // Only the first stored answer is used to prefill.
                if (!questionAnswers.isEmpty())
                    dateValue = questionAnswers.get(0).getDateValue();

                if (dateValue != null) {
                    // Shows the stored value reordered to day-month-year, the same format the
                    // picker writes and parseDateForSending expects.
                    inputDate.setText(parseDateForPreview(dateValue));
                    // Disabled, the field ignores clicks, so the picker cannot open until edit is
                    // pressed.
                    inputDate.setEnabled(false);
                    inputDate.setBackgroundColor(getResources().getColor(R.color.gray6));
                    inputDate.setTextColor(getResources().getColor(R.color.black3));

                    editButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }

                editButton.setOnClickListener(v -> {
                    inputDate.setEnabled(true);
                    ViewCompat.setBackground(inputDate, materialShapeDrawable);
                    inputDate.setTextColor(getResources().getColor(R.color.black2));

                    editButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                });

                inputDate.setHint("dd-MM-yyyy");

                // The picker must be created before the click listener below can show it.
                setupDatePicker(inputDate);
                inputDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.show();
                    }
                });
                gotChild = inputDate;
                break;
            case "DECIMAL":
                questionChoiceHint.setText(R.string.enter_number);

                Double decimalValue = null;
                if (!questionAnswers.isEmpty())
                    decimalValue = questionAnswers.get(0).getDecimalValue();

                // Allows digits and a decimal point only; the regex check on submit still enforces
                // the exact shape.
                numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                if (decimalValue != null) {
                    // Double.toString writes 12.5 as "12.5" and 3 as "3.0", both of which pass the
                    // decimal pattern on submit.
                    numberEditText.setText(decimalValue.toString());
                    numberEditText.setEnabled(false);
                    numberEditText.setBackgroundColor(getResources().getColor(R.color.gray6));
                    numberEditText.setTextColor(getResources().getColor(R.color.black3));

                    editButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }

                editButton.setOnClickListener(view -> {
                    numberEditText.setEnabled(true);
                    ViewCompat.setBackground(numberEditText, materialShapeDrawable);
                    numberEditText.setTextColor(getResources().getColor(R.color.black2));

                    editButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                });

                numberEditText.setHint("Enter value");
                gotChild = numberEditText;
                break;
            case "LONG":
                questionChoiceHint.setText(R.string.enter_number);

                Long longValue = null;
                if (!questionAnswers.isEmpty())
                    longValue = questionAnswers.get(0).getLongValue();

                // Digits only; the LONG check on submit still guards the range.
                numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

                if (longValue != null) {
                    numberEditText.setText(longValue.toString());
                    numberEditText.setEnabled(false);
                    numberEditText.setBackgroundColor(getResources().getColor(R.color.gray6));
                    numberEditText.setTextColor(getResources().getColor(R.color.black3));

                    editButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }

                editButton.setOnClickListener(view -> {
                    numberEditText.setEnabled(true);
                    ViewCompat.setBackground(numberEditText, materialShapeDrawable);
                    numberEditText.setTextColor(getResources().getColor(R.color.black2));

                    editButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                });

                numberEditText.setHint("Enter value");
                gotChild = numberEditText;
                break;
            case "BOOLEAN":
                questionChoiceHint.setText(R.string.select_one_only);

                Boolean booleanValue = null;
                if (!questionAnswers.isEmpty())
                    booleanValue = questionAnswers.get(0).getBooleanValue();

                if (booleanValue != null) {
                    // Unboxes the stored Boolean, already known to be non-null here.
                    if (booleanValue == true) {
                        radioButtonTrue.setChecked(true);
                        radioButtonFalse.setChecked(false);
                    } else { // false
                        radioButtonTrue.setChecked(false);
                        radioButtonFalse.setChecked(true);
                    }

                    radioButtonTrue.setEnabled(false);
                    radioButtonFalse.setEnabled(false);

                    submitButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                }

                // Both buttons go into the local group, not the radioGroup field used by the
                // choice questions.
                radioGroup.addView(radioButtonTrue);
                radioGroup.addView(radioButtonFalse);

                editButton.setOnClickListener(view -> {
                    submitButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);

                    int radioButtonsCount = radioGroup.getChildCount();
                    // create list of radioButtons
                    ArrayList<RadioButton> radioButtons = new ArrayList<>();

                    // for every radioButton in the radioGroup
                    for (int i = 0; i < radioButtonsCount; i++) {
                        View radioButton = radioGroup.getChildAt(i);

                        if (radioButton instanceof RadioButton) {
                            radioButtons.add((RadioButton) radioButton);
                        }
                    }

                    for (RadioButton radioButton : radioButtons) {
                        radioButton.setEnabled(true);
                    }
                });

                gotChild = radioGroup;
                break;
            case "STRING":
                // Text answers get a fixed 150dp tall multiline box instead of the single-line
                // number layout.
                FrameLayout.LayoutParams multilinesFlp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(150)
                );
                numberEditText.setLayoutParams(multilinesFlp);
                numberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                // let the multiline field scroll inside the scrollable parent
                numberEditText.setOnTouchListener((v, event) -> {
                    if (v.getId() == numberEditText.getId()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Releasing the block when the finger lifts lets the parent scroll again
                        // on the next gesture.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false leaves the event to the EditText's own handling, including
                    // cursor placement and its inner scrolling.
                    return false;
                });
                questionChoiceHint.setText(R.string.enter_text);

                String stringValue = null;
                if (!questionAnswers.isEmpty())
                    stringValue = questionAnswers.get(0).getStringValue();

                if (stringValue != null) {
                    numberEditText.setText(stringValue);
                    // Unlike the number fields, the text field stays enabled when locked: it
                    // cannot take focus or long-press, but still receives touches, so the touch
                    // listener above keeps working for long text.
                    numberEditText.setFocusableInTouchMode(false);
                    numberEditText.clearFocus();
                    numberEditText.setLongClickable(false);
                    numberEditText.setBackgroundColor(getResources().getColor(R.color.gray6));
                    numberEditText.setTextColor(getResources().getColor(R.color.black3));

                    editButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }

                editButton.setOnClickListener(view -> {
                    numberEditText.setFocusableInTouchMode(true);
                    numberEditText.setLongClickable(true);
                    ViewCompat.setBackground(numberEditText, materialShapeDrawable);
                    numberEditText.setTextColor(getResources().getColor(R.color.black2));

                    editButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                });

                numberEditText.setHint("Enter text");
                gotChild = numberEditText;
                break;
        }

        // This is the only child, which is what createFreeQuestionAnswer relies on when it reads
        // index 0.
        questionLinearLayout.addView(gotChild);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("SUSPENDED".equals(locationStatusName)) {
                    Toast.makeText(requireContext(), "Location is suspended", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each code has its own check; DATE only requires that a date was picked, since
                // the picker writes the format.
                if (code.equals("DATE")) {
                    String input = inputDate.getText().toString().trim();
                    if (input.isEmpty()) {
                        Toast.makeText(activity, "Date isn't entered!", Toast.LENGTH_SHORT).show();
                        validator[0] = false;
                    } else {
                        validator[0] = true;
                    }
                } else if (code.equals("DECIMAL")) {
                    String input = numberEditText.getText().toString().trim();
                    // Optional minus, digits, then an optional dot and digits, matched against the
                    // whole input: "3.5" and "-0.25" pass, while ".5", "3." and "1e3" fail.
                    String numPattern = "[-]?\\d+([.]\\d+)?";

                    if (Pattern.matches(numPattern, input)) {
                        validator[0] = true;
                    } else {
                        Toast.makeText(activity, "Input is not a decimal number!", Toast.LENGTH_SHORT).show();
                        validator[0] = false;
                    }
                } else if (code.equals("LONG")) {
                    String input = numberEditText.getText().toString().trim();
                    // include negative numbers
                    String integerPattern = "[-]?\\d+";
                    // The regex alone accepts any length; parseLong catches overflow, so
                    // "9223372036854775808" is reported as too large.
                    if (Pattern.matches(integerPattern, input)) {
                        try {
                            Long.parseLong(input);
                            validator[0] = true;
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity, "Number is too large!", Toast.LENGTH_SHORT).show();
                            validator[0] = false;
                        }
                    } else {
                        Toast.makeText(activity, "Input is not a integer number!", Toast.LENGTH_SHORT).show();
                        validator[0] = false;
                    }
                } else if (code.equals("BOOLEAN")) {
                    // -1 means neither yes nor no is checked.
                    if (-1 == radioGroup.getCheckedRadioButtonId()) {
                        Toast.makeText(activity, "Nothing is selected!", Toast.LENGTH_SHORT).show();
                        validator[0] = false;
                    } else {
                        validator[0] = true;
                    }
                } else if (code.equals("STRING")) {
                    String input = numberEditText.getText().toString().trim();
                    if (input.isEmpty()) {
                        Toast.makeText(activity, "There is no answer!", Toast.LENGTH_SHORT).show();
                        validator[0] = false;
                    } else {
                        validator[0] = true;
                    }
                }

                // Sending happens only when the branch for this code left validator true.
                if (validator[0]) {
                    Toast.makeText(activity, "Sending answers...", Toast.LENGTH_SHORT).show();

                    AnswerVM answerVM = createFreeQuestionAnswer(freeQuestion);
                    if (answerVM != null) {
                        mViewModel.sendAnswers(token, answerVM);
                        submitButton.setEnabled(false);
                    } else {
                        Toast.makeText(activity, "Answers sending rejected! Answers are NULL!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Collects the view ids of all checked boxes as option ids and returns null when none are
     * checked. It casts every child to CheckBox, relying on the layout holding only the boxes.
     */
    private AnswerVM createMultiQuestionAnswer(MultiQuestion multiQuestion) {
        int questionId = multiQuestion.getQuestionAnswer().getQuestion().getId();

        List<Long> checkBoxIds = new ArrayList<>();

        int checkBoxesCount = questionLinearLayout.getChildCount();
        for (int i = 0; i < checkBoxesCount; ++i) {
            CheckBox checkBox = (CheckBox) questionLinearLayout.getChildAt(i);
            if (checkBox.isChecked()) {
                checkBoxIds.add((long) checkBox.getId());
            }
        }

        if (!checkBoxIds.isEmpty()) {
            return new AnswerVM(Long.valueOf(questionId), locationId, checkBoxIds, null, templateId);
        } else {
            return null;
        }
    }

    private AnswerVM createFreeQuestionAnswer(FreeQuestion freeQuestion) {
        // The free-question layout holds a single control, cast below according to the code.
        View child = questionLinearLayout.getChildAt(0);

        int questionId = freeQuestion.getQuestionAnswer().getQuestion().getId();
        String code = freeQuestion.getQuestionAnswer().getQuestion().getFreeInputAnswer().getCode();

        if (code.equals("DATE")) {
            String date = ((TextView) child).getText().toString().trim();
            // A picked value of day-month-year is sent as year-month-day followed by the fixed
            // midnight UTC time suffix.
            return new AnswerVM(Long.valueOf(questionId), locationId, null, parseDateForSending(date), templateId);
        } else if (code.equals("DECIMAL")) {
            // Safe to parse here because submit already matched the input against the decimal
            // pattern.
            Double decimal = Double.valueOf(((EditText) child).getText().toString().trim());
            return new AnswerVM(Long.valueOf(questionId), locationId, null, decimal, templateId);
        } else if (code.equals("LONG")) {
            // Submit already confirmed that this text parses as a long.
            Long longVal = Long.valueOf(((EditText) child).getText().toString().trim());
            return new AnswerVM(Long.valueOf(questionId), locationId, null, longVal, templateId);
        } else if (code.equals("BOOLEAN")) {
            // "Yes" radio button has id 1
            int checkedId = ((RadioGroup) child).getCheckedRadioButtonId();
            // Checked id 1 gives true, id 2 gives false.
            Boolean bool = (checkedId == 1) ? true : false;
            return new AnswerVM(Long.valueOf(questionId), locationId, null, bool, templateId);
        } else if (code.equals("STRING")) {
            String string = ((EditText) child).getText().toString().trim();
            return new AnswerVM(Long.valueOf(questionId), locationId, null, string, templateId);
        } else {
            // Codes outside the five handled ones produce no answer, which submit reports as
            // rejected.
            return null;
        }
    }

    /**
     * Creates the dialog opened at the current date; on confirmation it writes the choice as
     * zero-padded day-month-year into the given view. The month from the picker is zero-based, so
     * the third month with day 5 is written as "05-03-" followed by the year.
     */
    private void setupDatePicker(final TextView id) {
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // date picker dialog
        picker = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        id.setText((dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "-"
                                + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-"
                                + year);
                    }
                }, year, month, day);
    }

    /**
     * Reverses a day-month-year string into year-month-day and adds a midnight UTC time. The input
     * must contain three dash-separated parts, or split[2] does not exist.
     */
    private String parseDateForSending(String date) {
        String[] split = date.split("-");
        StringBuffer sb = new StringBuffer();
        sb.append(split[2]).append("-")
                .append(split[1]).append("-")
                .append(split[0]).append("T00:00:00.000Z");
        return sb.toString();
    }

    /**
     * Takes the part before "T" of a server timestamp and reorders year-month-day into
     * day-month-year for display.
     */
    private String parseDateForPreview(String date) {
        String[] split = date.split("T")[0].split("-");
        StringBuffer sb = new StringBuffer();
        sb.append(split[2]).append("-")
                .append(split[1]).append("-")
                .append(split[0]);

        return sb.toString();
    }

    /**
     * Passes the location and project ids from the navigation path only when they are set, so the
     * documents screen may get one, both or neither.
     */
    private void startDocumentsInfoActivity() {
        Intent intent = new Intent(getContext(), DocumentsInfoActivity.class);

        LocationInfo location = mNavigationPathViewModel.getLocationItem();
        if (location != null) {
            intent.putExtra("locationInfoID", location.getId());
        }

        ProjectInfo project = mNavigationPathViewModel.getProjectItem();
        if (project != null) {
            intent.putExtra("projectInfoID", project.getId());
        }

        startActivity(intent);
    }

    /**
     * Multiplies by the display density and truncates: 12dp at density 2.75 gives 33px, and 9dp
     * gives 24.75, cut to 24px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
}
