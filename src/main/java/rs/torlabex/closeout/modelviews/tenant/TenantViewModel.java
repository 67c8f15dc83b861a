/*
 * Passes tenant loading and selection to a TenantRepository that each instance creates for itself.
 * After loadCurrentTenants, the list arrives through getUserTenants.
 */
package rs.torlabex.closeout.modelviews.tenant;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import rs.torlabex.closeout.data.rest.tenant.Tenant;
import rs.torlabex.closeout.repositories.TenantRepository;

public class TenantViewModel extends ViewModel {
    private static final String TAG = "Class " + TenantViewModel.class.getSimpleName();

    private Context mContext;
    private TenantRepository mTenantRepository = new TenantRepository();

    public void loadCurrentTenants(){
        mTenantRepository.loadTenantsByCurrentUser();
    }

    public MutableLiveData<List<Tenant>> getUserTenants(){
        return mTenantRepository.getUserTenants();
    }

    /**
     * Hands the chosen tenant to the repository as the current user's tenant.
     */
    public void setCurrentUserTenants(Tenant tenant){
        mTenantRepository.setTenantByCurrentUser(tenant);
    }
}
