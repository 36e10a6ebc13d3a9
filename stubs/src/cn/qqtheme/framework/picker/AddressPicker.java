// Stand-in for AndroidPicker 1.0.x cn.qqtheme.framework.picker.AddressPicker (with its Province/City/County beans):
// a dialog of NumberPickers for province, city and county; 确定 hands the chosen names to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows province, city and county wheels whose lists cascade: choosing a province refills the city
 * wheel from that province's cities and then the county wheel from the chosen city's counties,
 * with a wheel showing one blank entry when its list is empty or null. The preset province and
 * city are matched by exact name only when `show` builds the wheels, falling back to the first
 * entry. Setters must be called before `show`, since the text size, county hiding and names are
 * read only then.
 */
public class AddressPicker {
    private final Activity activity;
    private final ArrayList<Province> provinces;
    private String selectedProvince = "";
    private String selectedCity = "";
    private int textSize = 16;
    private boolean hideCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setSelectedItem(String province, String city) {
        selectedProvince = province;
        selectedCity = city;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker province = picker();
        final NumberPicker city = picker();
        final NumberPicker county = picker();
        fill(province, provinces, indexOf(provinces, selectedProvince));
        final ArrayList<City> cities = new ArrayList<>();
        final ArrayList<County> counties = new ArrayList<>();
        final NumberPicker.OnValueChangeListener cityChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                counties.clear();
                if (!cities.isEmpty() && cities.get(city.getValue()).getCounties() != null) {
                    counties.addAll(cities.get(city.getValue()).getCounties());
                }
                fill(county, counties, 0);
            }
        };
        NumberPicker.OnValueChangeListener provinceChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                cities.clear();
                if (!provinces.isEmpty() && provinces.get(province.getValue()).getCities() != null) {
                    cities.addAll(provinces.get(province.getValue()).getCities());
                }
                fill(city, cities, indexOf(cities, selectedCity));
                cityChanged.onValueChange(city, 0, 0);
            }
        };
        province.setOnValueChangedListener(provinceChanged);
        city.setOnValueChangedListener(cityChanged);
        provinceChanged.onValueChange(province, 0, 0);

        LinearLayout layout = new LinearLayout(activity);
        layout.addView(province);
        layout.addView(city);
        if (!hideCounty) {
            layout.addView(county);
        }
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onAddressPicked(province.getDisplayedValues()[province.getValue()],
                                    city.getDisplayedValues()[city.getValue()],
                                    hideCounty ? "" : county.getDisplayedValues()[county.getValue()]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker picker() {
        NumberPicker p = new NumberPicker(activity);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                activity.getResources().getDisplayMetrics()));
        return p;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker p, List<? extends Area> areas, int selected) {
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(selected);
    }

    public static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class Province extends Area {
        private ArrayList<City> cities;

        public ArrayList<City> getCities() {
            return cities;
        }

        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        private ArrayList<County> counties;

        public ArrayList<County> getCounties() {
            return counties;
        }

        public void setCounties(ArrayList<County> counties) {
            this.counties = counties;
        }
    }

    public static class County extends Area {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }
}
