package fr.allano.milka.gbdd.tools;

import android.content.Context;
import android.widget.ImageView;

import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.solvanor.component.VanGogh.RequestBuilder;
import fr.solvanor.component.VanGogh.VanGogh;

/**
 * Loads a programme's picture into an image view.
 */
public class ProgramsUtils {

    /** The programme's picture, with the given placeholder (-1 for none) while it loads. */
    public static void loadProgramImageIntoImageView(Context context, TvProgram program, ImageView target,
            int placeholderResId) {
        RequestBuilder request = VanGogh.with(context).load(program.mImageUrl);
        if (placeholderResId != -1) {
            request.placeholder(placeholderResId).error(placeholderResId);
        }
        request.into(target);
    }

    /** The same picture, shown small in the guide's rows. */
    public static void loadProgramThumbnailIntoImageView(Context context, TvProgram program, ImageView target,
            int placeholderResId) {
        loadProgramImageIntoImageView(context, program, target, placeholderResId);
    }
}
