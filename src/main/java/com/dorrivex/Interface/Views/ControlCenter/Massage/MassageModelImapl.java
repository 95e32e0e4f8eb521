/*
 * Implements the massage-device model on top of BluetoothManager. Incoming status frames are
 * decoded into one shared MassageBean and pushed to the OnChangeListener, and outgoing commands
 * are wrapped in BluetoothCommandThread objects built from BluetoothRunnable instances. The
 * firmware update path relies on call order: the GET_INFORMATION response stores the AP and
 * version start addresses, and the upload, CRC and version-verify runnables read those fields only
 * when they run, so they must run after it. Update images come from a local file named by version,
 * or are downloaded and cached there. Each command sent records its name as the progress message.
 */
package com.dorrivex.Interface.Views.ControlCenter.Massage;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorrivex.Interface.Bean.MassageBean;
import com.dorrivex.Interface.Bean.UpdateFileBean;
import com.dorrivex.Interface.Bluetooth.BluetoothCommandThread;
import com.dorrivex.Interface.Bluetooth.BluetoothManager;
import com.dorrivex.Interface.Bluetooth.MassageCommand;
import com.dorrivex.Interface.Helper.ByteHelper;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Helper.ThreadHelper;
import com.dorrivex.Interface.Listener.OnBluetoothListener;
import com.dorrivex.Interface.Listener.OnBluetoothVersionListener;
import com.dorrivex.Interface.Listener.OnDownloadCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MassageModelImapl extends BluetoothManager implements IMassageModel {

    /**
     * One bean is kept and overwritten by each status frame, so listeners receive the same object
     * every time.
     */
    private MassageBean massageBean = new MassageBean();

    /**
     * Null until setOnChangeListener is called; refreshData skips notification while it is null.
     */
    private OnChangeListener onChangeListener;

    public MassageModelImapl(Context context, BluetoothDevice bluetoothDevice, OnConnectionStateChangeListener connectionStateChangeListener) {
        super(context, bluetoothDevice, connectionStateChangeListener);
    }

    @Override
    public void refreshData(byte[] value) {
        // Only frames whose second byte is 0x11 are decoded. Byte 5 carries the power, air and
        // foot flags in bits 0, 3 and 4, and byte 6 carries one flag per mode in bits 0 to 6; for
        // example, byte 6 = 0x05 sets reading and body building and clears the rest.
        if (value[1] == 0x11) {
            massageBean.setPower((value[5] & 0x01) == 0x01);
            massageBean.setAir((value[5] & 0x08) == 0x08);
            massageBean.setFoot((value[5] & 0x10) == 0x10);
            massageBean.setReading((value[6] & 0x01) == 1);
            massageBean.setLeisurely((value[6] & 0x02) == 2);
            massageBean.setBodyBuilding((value[6] & 0x04) == 4);
            massageBean.setLunchBreak((value[6] & 0x08) == 8);
            massageBean.setKneading((value[6] & 0x10) == 16);
            massageBean.setTapping((value[6] & 0x20) == 32);
            massageBean.setShiatsu((value[6] & 0x40) == 64);
            // Intensities are stored as offsets; for example, byte 7 = 0x23 (35) gives air
            // intensity 3, and byte 8 = 0x32 (50) gives intensity 2.
            massageBean.setAirIntensity(value[7] - 32);
            massageBean.setIntensity(value[8] - 48);
            if (onChangeListener != null) {
                onChangeListener.refreshView(massageBean);
            }
        }
    }

    @Override
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Reads three bytes starting five from the end of the frame as UTF-8 text, so a 20-byte frame
     * uses bytes 15 to 17. The text "1.2" becomes "01.2" and parses to 1.2, while any failure,
     * including unparseable text, yields 0.0.
     */
    public double extractVersion(byte[] value) {
        double version = 0.0;
        try {
            byte[] versionByte = ByteHelper.subArray(value, value.length - 5, 3);
            String versionString = new String(versionByte, "UTF-8");
            version = Double.parseDouble("0" + versionString);
        } catch (Exception e) {
        }
        return version;
    }

    @Override
    public void getVersion(final OnBluetoothVersionListener listener) {
        // One listener serves both chained reads, so its version field, starting at -1, persists
        // from the first response to the second.
        OnBluetoothListener bluetoothListener = new OnBluetoothListener() {
            private double version = -1;

            @Override
            public boolean onSuccess(BluetoothCommandThread thread, byte[] value) {
                boolean isDealTask = true;
                // A response whose byte 3 is 0x00 stores the parsed version, and one with 0x01
                // reports it. The report is an error when nothing positive was stored, so an
                // extractVersion result of 0.0 also ends in onError; any other marker returns
                // false.
                if (value[3] == 0x00) {
                    version = extractVersion(value);
                } else if (value[3] == 0x01) {
                    if (listener != null) {
                        if (version <= 0) {
                            listener.onError();
                        } else {
                            listener.onSuccess(version);
                        }
                    }
                } else {
                    isDealTask = false;
                }
                return isDealTask;
            }

            @Override
            public boolean onError(BluetoothCommandThread thread, byte[] value, String error) {
                if (listener != null) {
                    listener.onError();
                }
                return false;
            }
        };

        BluetoothCommandThread readVersionLengthThread = getReadVersionLengthThread(bluetoothListener);
        BluetoothCommandThread readVersionThread = getReadVersionThread(bluetoothListener);
        //noinspection ConstantConditions
        readVersionLengthThread.setNextThread(readVersionThread);
        startBluetoothCommandThread(readVersionLengthThread);
    }

    @Override
    public BluetoothCommandThread getLigatureThread(OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(MassageCommand.LIGATURE.getValue(), "蓝牙连线", bluetoothListener);
    }

    @Override
    public BluetoothCommandThread getReadVersionLengthThread(OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(MassageCommand.READ_VERSION_LENGTH.getValue(), "获取蓝牙版本长度", bluetoothListener);
    }

    @Override
    public BluetoothCommandThread getReadVersionThread(OnBluetoothListener bluetoothListener) {
        // READ_VERSION is built with a count of 2, unlike the default of 1 used by the
        // two-argument factory.
        return getBluetoothCommandThread(MassageCommand.READ_VERSION.getValue(), "获取蓝牙版本", bluetoothListener, 2);
    }

    @Override
    public BluetoothCommandThread getResetToIAPThread(OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(MassageCommand.RESET_TO_IAP.getValue(), "重置模式为IAP", bluetoothListener);
    }

    @Override
    public BluetoothCommandThread getGetInformationThread(final OnBluetoothListener bluetoothListener) {
        // The caller's listener only receives onError; success is decided here by parsing the
        // response into the shared start-address fields.
        return getBluetoothCommandThread(MassageCommand.GET_INFORMATION.getValue(), "获取信息", new OnBluetoothListener() {

            @Override
            public boolean onSuccess(BluetoothCommandThread thread, byte[] value) {
                // A 0x13 frame carries the AP start address in bytes 10 and 11, and a 0x0b frame
                // carries the version start address in bytes 6 and 7. True is returned only when
                // the parsed address is nonzero, so a zero address or any other frame type returns
                // false.
                if (value[1] == (byte) 0x13) {
                    AP_START_ADDRESS = ByteHelper.toInt(ByteHelper.subArray(value, 10, 2));
                    ByteHelper.printByteArray("AP_START_ADDRESS", ByteHelper.toByte(AP_START_ADDRESS));
                    if (AP_START_ADDRESS != 0) {
                        return true;
                    }
                } else if (value[1] == (byte) 0x0b) {
                    VERSION_START_ADDRESS = ByteHelper.toInt(ByteHelper.subArray(value, 6, 2));
                    ByteHelper.printByteArray("VERSION_START_ADDRESS", ByteHelper.toByte(VERSION_START_ADDRESS));
                    if (VERSION_START_ADDRESS != 0) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onError(BluetoothCommandThread thread, byte[] value, String error) {
                if (bluetoothListener != null) {
                    bluetoothListener.onError(thread, value, error);
                }
                return false;
            }
        }, 2);
    }

    /**
     * Both addresses stay 0 until a GET_INFORMATION response sets them; the upload and verify
     * commands read them when their runnables run.
     */
    private int AP_START_ADDRESS = 0;
    private int VERSION_START_ADDRESS = 0;

    @Override
    public BluetoothCommandThread getEraseVersionThread(OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(MassageCommand.ERASE_VERSION.getValue(), "擦除版本", bluetoothListener);
    }

    @Override
    public BluetoothCommandThread getEraseAPThread(OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(MassageCommand.ERASE_AP.getValue(), "擦除AP", bluetoothListener);
    }

    /**
     * Byte size of each firmware slice, which is also the address step between consecutive slices.
     */
    private int MAX_DATA_COUNT = 64;

    @Override
    public ArrayList<BluetoothCommandThread> getSendBinFileThread(byte[] data, final OnBluetoothListener bluetoothListener) {
        ArrayList<BluetoothCommandThread> bluetoothCommandThreads = new ArrayList<>();
        // Ceiling division: 130 bytes gives (130 + 63) / 64 = 3 slices starting at offsets 0, 64
        // and 128, and an empty array gives no threads.
        int count = (data.length + MAX_DATA_COUNT - 1) / MAX_DATA_COUNT;
        for (int i = 0; i < count; i++) {
            String threadName = "发送升级文件(" + i + ")";
            byte[] bytes = ByteHelper.subArray(data, i * MAX_DATA_COUNT, MAX_DATA_COUNT);
            UpdateFileCommandRunnable r = new UpdateFileCommandRunnable(i, bytes, threadName);
            // Every slice thread shares the caller's listener and is built with a count of 1.
            bluetoothCommandThreads.add(new BluetoothCommandThread(r, bluetoothListener, 1));
        }
        return bluetoothCommandThreads;
    }

    @Override
    public void downUpdateFile(UpdateFileBean updateFileBean, final OnDownloadCallBackListener listener) {
        // With no bean or an empty link, neither callback is called.
        if (updateFileBean != null && !TextUtils.isEmpty(updateFileBean.link)) {
            // The version string names the cache file, so it must resolve inside the root
            // directory; a value such as "../x" fails the check and is reported through onFailure.
            final File updateDataFile = new File(FileHelper.getRootDir(), updateFileBean.version);
            if (!isInsideDir(new File(FileHelper.getRootDir(), "."), updateDataFile)) {
                listener.onFailure("版本号无效");
                return;
            }
            // An existing cache file is returned without downloading, and a downloaded image is
            // saved to that file before the result is passed on.
            if (updateDataFile.exists()) {
                listener.onSuccess(FileHelper.readFile(updateDataFile));
            } else {
                HttpHelper.downUpdateFile(updateFileBean.link, new OnDownloadCallBackListener() {
                    @Override
                    public void onSuccess(byte[] result) {
                        FileHelper.saveByteArray(updateDataFile, result);
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        listener.onFailure(message);
                    }
                });
            }
        }
    }

    /**
     * Compares canonical paths and appends a separator to the directory, so a sibling such as
     * "/data2" is not taken as inside "/data". The directory itself also fails the test, and an
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private String progressMessage;

    @Override
    public void sendCommand(String commandName, byte[] command) {
        progressMessage = commandName;
        super.sendCommand(commandName, command);
    }

    @Override
    public void sendCommand(String commandName, MassageCommand command) {
        // A null command is ignored and leaves the progress message unchanged.
        if (command != null) {
            sendCommand(commandName, command.getValue());
        }
    }

    @Override
    public String getProgressMessage() {
        return progressMessage;
    }

    /**
     * Builds one firmware-write frame per slice, and the slice's write address is computed only
     * when the command is sent.
     */
    public class UpdateFileCommandRunnable extends BluetoothRunnable {

        private static final byte COMMAND = 0X01;
        private static final byte PARAMETER = 0X01;
        private int position;

        /**
         * 从0开始
         *
         * @param position
         * @param data
         */

        public UpdateFileCommandRunnable(int position, byte[] data, String threadName) {
            super(data, threadName);
            this.position = position;
        }

        @Override
        protected byte[] getCommand() {
            byte[] data = super.getCommand();
            // For example, AP_START_ADDRESS 4096 and position 2 give 4096 + 64 * 2 = 4224.
            int startAddress = AP_START_ADDRESS + MAX_DATA_COUNT * position;
            return ByteHelper.makeData(COMMAND, PARAMETER, startAddress, data);
        }
    }

    /**
     * Sends its bytes through this model's sendCommand under threadName, so each run also updates
     * the progress message. Subclasses override getCommand to build the bytes at run time instead
     * of supplying them up front.
     */
    public class BluetoothRunnable implements Runnable {

        private byte[] command;
        private String threadName;

        public BluetoothRunnable(String threadName) {
            this.threadName = threadName;
        }

        public BluetoothRunnable(byte[] command, String threadName) {
            this.command = command;
            this.threadName = threadName;
        }

        private int time = 0;

        @Override
        public void run() {
            if (time > 0) {
                ThreadHelper.sleep(time);
            }
            sendCommand(threadName, getCommand());
        }

        protected byte[] getCommand() {
            return command;
        }
    }

    @Override
    public BluetoothCommandThread getVerifyApImageThread(final int dataLength, OnBluetoothListener bluetoothListener) {
        return new BluetoothCommandThread(new BluetoothRunnable("验证AP数据的CRC16") {
            @Override
            protected byte[] getCommand() {
                // Uses AP_START_ADDRESS as it stands when the runnable runs, with dataLength as
                // the image length.
                return ByteHelper.getVerifyApImageCRC16(AP_START_ADDRESS, dataLength);
            }
        }, bluetoothListener, 1);
    }

    @Override
    public BluetoothCommandThread getVerifyAPVersionThread(final byte[] data, final String version, OnBluetoothListener bluetoothListener) {
        return new BluetoothCommandThread(new BluetoothRunnable("验证AP版本") {
            @Override
            protected byte[] getCommand() {
                // The payload is built from the version and data and is addressed with
                // VERSION_START_ADDRESS, which is read at run time.
                byte[] payload = ByteHelper.makeVerifyAPVersionPayload(version, data);
                return ByteHelper.getVerifyAPVersion(payload, VERSION_START_ADDRESS);
            }
        }, bluetoothListener, 1);
    }

    @Override
    public BluetoothCommandThread getResetToAPThread(OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(MassageCommand.RESET_TO_AP.getValue(), "重置进入AP", bluetoothListener);
    }

    /**
     * Builds a thread with the default count of 1 from a fixed command byte array.
     */
    @NonNull
    private BluetoothCommandThread getBluetoothCommandThread(byte[] command, String threadName, OnBluetoothListener bluetoothListener) {
        return getBluetoothCommandThread(command, threadName, bluetoothListener, 1);
    }

    @NonNull
    private BluetoothCommandThread getBluetoothCommandThread(byte[] command, String threadName, OnBluetoothListener bluetoothListener, int count) {
        return new BluetoothCommandThread(new BluetoothRunnable(command, threadName), bluetoothListener, count);
    }

    @Override
    public void checkVersion(OnObjectCallBackListener<UpdateFileBean> onObjectCallBackListener) {
        HttpHelper.getBin(onObjectCallBackListener);
    }
}
