/*
 * Loads a local File as a data type chosen by a FileOpener, which both opens and closes it.
 * buildLoadData pairs a ModelKey for the file with a FileDataFetcher. The fetcher opens the file
 * in loadData, passes the result to the callback and keeps it so cleanup can close it later. The
 * two factories wire the loader to openers that produce an InputStream or a read-only
 * ParcelFileDescriptor.
 */
package com.quarivik.warmweather.home;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no state apart from the opener, so one loader can serve any number of files.
 */
public class FileModelLoader<Data> implements ModelDataLoader<File, Data> {
    public final FileOpener<Data> fileOpener;

    public FileModelLoader(FileOpener<Data> fileOpener) {
        this.fileOpener = fileOpener;
    }

    @Override
    public ModelDataLoader.LoadRequest<Data> buildLoadData(@NonNull File file, int width, int height, @NonNull LoadOptions options) {
        // Width, height and options are ignored, and the key is built from the file alone.
        return new ModelDataLoader.LoadRequest<>(new ModelKey(file), new FileDataFetcher(file, this.fileOpener));
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Accepts every File, including one that does not exist; such a file only fails later, in
        // loadData.
        return true;
    }

    public static final class FileDataFetcher<Data> implements ResourceFetcher<Data> {
        /**
         * Set only after a successful open. It stays null on failure, so cleanup then has nothing
         * to close.
         */
        public Data data;
        public final File file;
        public final FileOpener<Data> opener;

        public FileDataFetcher(File file, FileOpener<Data> fileOpener) {
            this.file = file;
            this.opener = fileOpener;
        }

        public void loadData(@NonNull LoadPriority priority, @NonNull ResourceFetcher.Callback<? super Data> callback) {
            try {
                // Opening runs on the calling thread and blocks until it is done.
                Data open = this.opener.open(this.file);
                this.data = open;
                callback.onDataReady(open);
            } catch (FileNotFoundException e) {
                Log.isLoggable("FileLoader", Log.DEBUG);
                // Only FileNotFoundException is caught and reported through onLoadFailed; in that
                // case the callback never receives data.
                callback.onLoadFailed(e);
            }
        }

        public void cleanup() {
            Data currentData = this.data;
            // Does nothing if loadData never opened the file or the open failed.
            if (currentData != null) {
                try {
                    this.opener.close(currentData);
                } catch (IOException e) {
                    // Close failures are ignored.
                }
            }
        }

        /**
         * There is nothing to cancel, because loadData finishes its work before it returns.
         */
        public void cancel() {
        }

        @NonNull
        public Class<Data> getDataClass() {
            // Reports the type the opener produces, so callers know what loadData will deliver.
            return this.opener.getDataClass();
        }

        @NonNull
        public SourceType getDataSource() {
            return SourceType.LOCAL;
        }
    }

    public interface FileOpener<Data> {
        Class<Data> getDataClass();

        void close(Data data) throws IOException;

        Data open(File file) throws FileNotFoundException;
    }

    public static class FileModelLoaderFactory<Data> implements ModelDataLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileModelLoaderFactory(FileOpener<Data> fileOpener) {
            this.opener = fileOpener;
        }

        @NonNull
        public final ModelDataLoader<File, Data> build(@NonNull LoaderRegistry registry) {
            // Each build call makes a new loader that shares this factory's opener; the registry
            // argument is not used.
            return new FileModelLoader(this.opener);
        }
    }

    public static class InputStreamFactory extends FileModelLoaderFactory<InputStream> {
        public InputStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
        }
    }

    public static class ParcelFileDescriptorFactory extends FileModelLoaderFactory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opens a read-only descriptor. A missing file raises FileNotFoundException,
                    // which loadData reports as a failure.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            });
        }
    }
}
