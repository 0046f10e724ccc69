/*
 * Saves and reads the last chapter position of each book through DataHelper, under a key made of a
 * prefix plus the book id. The play-queue overload records only for book queues and uses the
 * track's album id as the book id.
 */
package com.dravator.base.music.play;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.base.music.entity.BaseMusic;
import com.dravator.base.music.entity.MusicConstants;
import com.dravator.xinhuasdk.utils.DataHelper;

public class MusicBookChapterRecord {
    private static final String RECORD_AUDIO_CHAPTER_POSITION = "music_book_chapter";

    public static void recordBookChapterPosition(final Context context, final long bookId, int position) {
        // For book 42 the key is "music_book_chapter_42".
        DataHelper.setIntergerSF(context, RECORD_AUDIO_CHAPTER_POSITION + "_" + bookId, position);
    }

    public static int getBookChapterPosition(final Context context, long bookId) {
        // Returns 0 when nothing has been saved for that book.
        return DataHelper.getIntergerSF(context, RECORD_AUDIO_CHAPTER_POSITION + "_" + bookId, 0);
    }

    public static void recordBookChapterPosition(final Context context, String playQueue, BaseMusic music, int position) {
        // A null context or track, or an empty queue name, records nothing.
        if (context == null || TextUtils.isEmpty(playQueue) || music == null) {
            return;
        }
        if (MusicConstants.isBookPlayQueue(playQueue)) {
            recordBookChapterPosition(context, music.getMusicAlbumId(), position);
        }
    }
}
