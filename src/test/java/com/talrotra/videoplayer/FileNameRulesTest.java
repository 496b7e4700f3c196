/*
 * Plain JUnit checks of the DocumentUriUtils name rules. Private names must round-trip and be
 * recognised, but must not be taken for videos, and sizes must format with one decimal above
 * bytes.
 */
package com.talrotra.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrotra.videoplayer.database.DocumentUriUtils;

import org.junit.Test;

import java.io.File;

public class FileNameRulesTest {
    @Test
    public void privateNamesRoundTripAndRefuseWhatIsNotTheirs() {
        for (String name : new String[]{"clip.mp4", "my.trip.MKV", "noext", ".hidden.avi"}) {
            String hidden = DocumentUriUtils.toPrivateName(name);
            assertTrue(hidden, DocumentUriUtils.isSpecialEntry(hidden));
            assertFalse(DocumentUriUtils.isVideoFile(new File(hidden)));
            assertEquals(name, DocumentUriUtils.toPublicName(hidden));
        }
        // An empty result marks a refusal: empty input, a name that is already private, or a
        // public name given to toPublicName.
        assertEquals("", DocumentUriUtils.toPrivateName(""));
        assertEquals("", DocumentUriUtils.toPrivateName(".clip#vvuu#mp4"));
        assertEquals("", DocumentUriUtils.toPublicName("clip.mp4"));
        assertFalse(DocumentUriUtils.isSpecialEntry("#vvuu#.mp4"));
    }

    @Test
    public void videoFilesAndSizes() {
        assertTrue(DocumentUriUtils.isVideoFile(new File("/a/B.MP4")));
        assertFalse(DocumentUriUtils.isVideoFile(new File("/a/mp4")));
        assertFalse(DocumentUriUtils.isVideoFile(new File("/a/b.txt")));
        assertEquals("1023 B", DocumentUriUtils.formatSize(1023));
        assertEquals("1.5 KB", DocumentUriUtils.formatSize(1536));
        // 2L << 30 is 2147483648; the long shift matters, because an int 2 << 30 would overflow to
        // a negative value.
        assertEquals("2.0 GB", DocumentUriUtils.formatSize(2L << 30));
    }
}
