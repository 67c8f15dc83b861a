package rs.torlabex.closeout.ui.fragments.file;

import android.view.View;

/**
 * Captures the values at construction and hands them, with the clicked view, to
 * FileStatusDescriptionActivity._lambda$onCreate$1 on each click.
 */
public final class FileStatusDescriptionOnClickListener implements View.OnClickListener {
    public final FileDetailsViewModel viewModel;
    public final String token;
    public final long documentId;
    public final String description;

    public FileStatusDescriptionOnClickListener(FileDetailsViewModel viewModel, String token, long documentId, String description) {
        this.viewModel = viewModel;
        this.token = token;
        this.documentId = documentId;
        this.description = description;
    }

    @Override
    public final void onClick(View view) {
        FileStatusDescriptionActivity._lambda$onCreate$1(this.viewModel, this.token, this.documentId, this.description, view);
    }
}
