package rs.torlabex.closeout.ui.fragments.file;

import android.view.View;

/**
 * Captures the values at construction and hands them, with the clicked view, to
 * FileStatusDescriptionActivity.downloadDocument on each click.
 */
public final class FileStatusDescriptionOnClickListener implements View.OnClickListener {
    public final FileDetailsViewModel viewModel;
    public final String token;
    public final long documentId;
    public final String fileName;

    public FileStatusDescriptionOnClickListener(FileDetailsViewModel viewModel, String token, long documentId, String fileName) {
        this.viewModel = viewModel;
        this.token = token;
        this.documentId = documentId;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        FileStatusDescriptionActivity.downloadDocument(this.viewModel, this.token, this.documentId, this.fileName, view);
    }
}
