package rs.torlabex.closeout.ui.fragments.project;

/**
 * A project tag in the filter dialog, with whether it is ticked.
 */
public class TagModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
