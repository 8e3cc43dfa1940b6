/*
 * Stand-in for UploadTask of Cloud Storage for Firebase (com.google.firebase:firebase-storage, not
 * served here): copies a file into the device's store (see StorageReference.putFile).
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final Callable<InputStream> source;
    private final long size;
    private final File destination;

    /** size: of the file to upload, or -1 where it is not known. */
    UploadTask(StorageReference reference, Callable<InputStream> source, long size, File destination) {
        this.reference = reference;
        this.source = source;
        this.size = size;
        this.destination = destination;
    }

    @Override
    TaskSnapshot run() throws Exception {
        InputStream in = source.call();
        if (in == null) throw new StorageException("Cannot read the file to upload to " + reference.getPath(), null);
        StorageReference.copyToFile(in, destination, bytes -> progress(new TaskSnapshot(reference, bytes, size)));
        return new TaskSnapshot(reference, destination.length(), destination.length());
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(StorageReference storage, long bytesTransferred, long totalByteCount) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /** -1 while the size of the file is not known. */
        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
