package app.simulator;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;

import kr.lorvelor.helperoflol.battle.utils.SimulatorData;
import kr.lorvelor.helperoflol.battle.data.SavedSimulatorData;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;

public class SimulatorStorage {
    public static final String TAG = "SimulatorStorage";

    private static Object readSavedObject(File file) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;

        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);

            Field field = SavedSimulatorData.class.getDeclaredField("serialVersionUID");
            field.setAccessible(true);

            if (isLegacyFile(file)) {
                field.set(null, -2750304478632420956L);
            } else {
                field.set(null, 1209390387322433183L);
            }

            Object obj = ois.readObject();
            ois.close();

            return obj;
        } catch (FileNotFoundException e) {
            Logger.exception(TAG, e);
        } catch (StreamCorruptedException e) {
            Logger.exception(TAG, e);
        } catch (IOException e) {
            Logger.exception(TAG, e);
            return parseLegacyFile(file);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Logger.exception(TAG, e);
            }
        }

        return null;
    }

    private static SimulatorData toSimulatorDataFromObject(Object obj) {
        SimulatorData data = null;

        if (obj instanceof SavedSimulatorData) {
            SavedSimulatorData saveData = (SavedSimulatorData) obj;

            data = new SimulatorData();

            data.setFileName(saveData.getFileName());
            data.setChampionKey(saveData.getChampionKey());
            data.setChampionLevel(saveData.getChampionLevel());
            data.setChampionSkillB(saveData.getChampionSkillB());
            data.setChampionSkillP(saveData.getChampionSkillP());
            data.setChampionSkillQ(saveData.getChampionSkillQ());
            data.setChampionSkillW(saveData.getChampionSkillW());
            data.setChampionSkillE(saveData.getChampionSkillE());
            data.setChampionSkillR(saveData.getChampionSkillR());
            data.setItems(saveData.getItems());
            data.setRunes(saveData.getRunes());
            data.setMasteries(saveData.getMasteries());
            data.setSpells(saveData.getSpells());

            /*
                버전 정보가 없던 시절의 시물레이터 데이터 버전 저장.
             */

            if (!StringUtils.isNullOrEmpty(saveData.getVersion())) {
                data.setVersion(saveData.getVersion());
            } else {
                data.setVersion("6.24.1");
            }
        } else {
            data = (SimulatorData) obj;
        }

        return data;
    }

    private static SimulatorData parseLegacyFile(File file) {
        SimulatorData data = new SimulatorData();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));

            String readLine = "";
            while (true) {
                String line = br.readLine();
                readLine += line + "\n";
                if (line == null) {
                    break;
                }
            }

            String championInfo = readLine.split("t\u0000\u0004")[1];
            String[] championInfoSplit = championInfo.split("t\u0000\n");
            data.setChampionKey(championInfoSplit[0]);

            String[] itemsSplit = championInfoSplit[1].split("t\u00001");

            if (itemsSplit.length < 2) {
                itemsSplit = championInfoSplit[1].split("t\u0000 ");

                if (itemsSplit.length > 2) {
                    itemsSplit[1] += "t\u0000 " + itemsSplit[2];
                }
            }

            data.setItems(itemsSplit[0]);

            String[] runesSplit = itemsSplit[1].split("t\u0001\u001e");
            data.setRunes(runesSplit[0]);

            String[] masteriesSplit = runesSplit[1].split("t\u0000 ");
            data.setMasteries(masteriesSplit[0]);

            String[] spellsSplit = masteriesSplit[1].split("t\u0000\u0006");
            data.setSpells(spellsSplit[0]);

            if (spellsSplit.length > 1) {
                data.setVersion(spellsSplit[1]);
            } else {
                data.setVersion("6.24.1");
            }

            data.setChampionLevel(18);
            data.setChampionSkillB(0);
            data.setChampionSkillP(0);
            data.setChampionSkillQ(5);
            data.setChampionSkillW(5);
            data.setChampionSkillE(5);
            data.setChampionSkillR(3);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    private static boolean isLegacyFile(File file) {
        boolean isLegacy = false;
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));

            String readLine = "";
            while (true) {
                String line = br.readLine();
                readLine += line + "\n";
                if (line == null) {
                    break;
                }
            }

            if (readLine.contains("6.12.1") || readLine.contains("6.11.1")) {
                isLegacy = true;
            }
        } catch (Exception e) {
            // 읽을 수 없으면 레거시 파일이 아닌 것으로 처리합니다.
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return isLegacy;
    }

    public static boolean deleteSavedFile(Context context, String fileName) {
        String simulatorPath = FileUtils.getSimulatorPath(context);
        File saveFile = new File(simulatorPath, fileName);

        if (saveFile.exists() && saveFile.isFile()) {
            return saveFile.delete();
        }

        return false;
    }

    public static SimulatorData loadData(Context context, String fileName) {
        String simulatorPath = FileUtils.getSimulatorPath(context);
        File saveFile = new File(simulatorPath, fileName);

        Object obj = readSavedObject(saveFile);

        if (obj != null) {
            return toSimulatorDataFromObject(obj);
        }

        return null;
    }

    public static void saveData(Context context, SimulatorData data) {
        String simulatorPath = FileUtils.getSimulatorPath(context);
        File saveFile = new File(simulatorPath, data.getFileName());

        FileOutputStream fos = null;
        ObjectOutput oos = null;

        try {
            fos = new FileOutputStream(saveFile);
            oos = new ObjectOutputStream(fos);

            oos.writeObject(data);
            oos.close();
        } catch (IOException e) {
            Logger.exception(TAG, e);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                } else if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.exception(TAG, e);
            }
        }
    }

    public static String toDataString(SimulatorData data) {
        if (data == null) {
            return null;
        }

        return data.getFileName().replaceAll(",", "") + "," + data.getChampionKey() + "," + data.getItems() + "," +
                data.getRunes() + "," + data.getMasteries() + "," + data.getSpells() + "," + data.getVersion() +
                "," + data.getNewRunes();
    }

    public static SimulatorData toSimulatorData(String value) {
        if (value == null) {
            return null;
        }

        String[] valueSplit = value.split(",");

        if (valueSplit == null || valueSplit.length <= 5) {
            return null;
        }

        SimulatorData data = new SimulatorData();
        data.setFileName(valueSplit[0]);
        data.setChampionKey(valueSplit[1]);
        data.setItems(valueSplit[2]);
        data.setRunes(valueSplit[3]);
        data.setMasteries(valueSplit[4]);
        data.setSpells(valueSplit[5]);

        if (valueSplit.length > 6) {
            data.setVersion(valueSplit[6]);
        } else {
            data.setVersion("6.24.1");
        }

        if (valueSplit.length > 7) {
            data.setNewRunes(valueSplit[7]);
        }

        data.setChampionLevel(18);
        data.setChampionSkillB(0);
        data.setChampionSkillP(0);
        data.setChampionSkillQ(5);
        data.setChampionSkillW(5);
        data.setChampionSkillE(5);
        data.setChampionSkillR(3);

        return data;
    }
}
