/*
 * Stand-in for FileDownloadTask of Cloud Storage for Firebase (com.google.firebase:firebase-storage,
 * not served here): copies a stored file out to a local file (see StorageReference.getFile).
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final File stored;
    private final File destination;

    FileDownloadTask(StorageReference reference, File stored, File destination) {
        this.reference = reference;
        this.stored = stored;
        this.destination = destination;
    }

    @Override
    TaskSnapshot run() throws Exception {
        if (!stored.isFile()) throw StorageException.notFound(reference);
        long total = stored.length();
        StorageReference.copyToFile(new FileInputStream(stored), destination,
                bytes -> progress(new TaskSnapshot(bytes, total)));
        return new TaskSnapshot(total, total);
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
